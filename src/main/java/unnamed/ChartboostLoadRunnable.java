package unnamed;

// ChartboostRetryRunnable under the name its caller uses.
final class ChartboostLoadRunnable extends ChartboostRetryRunnable {
}
