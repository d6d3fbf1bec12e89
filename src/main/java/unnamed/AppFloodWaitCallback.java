package unnamed;

// AppFloodRetryCallback under the name its caller uses.
final class AppFloodWaitCallback extends AppFloodRetryCallback {
}
