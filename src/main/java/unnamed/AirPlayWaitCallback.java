package unnamed;

// AirPlayRetryCallback under the name its caller uses.
final class AirPlayWaitCallback extends AirPlayRetryCallback {
}
