package metrics2;

/**
 * One piece of metrics work that MetricsExecutor runs on its thread.
 */
@FunctionalInterface
public interface MetricTask {
    void run();
}
