package unnamed;

// AppFloodRetryCallback under the name its caller uses.
final class AppFloodLoadCallback extends AppFloodRetryCallback {
}
