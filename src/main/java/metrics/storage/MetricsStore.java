package metrics.storage;

import java.util.List;

/**
 * Allows to store metrics and access metrics.
 */
public interface MetricsStore {
    /**
     * Get limited amount of the most recent metrics.
     *
     * @param byteBudget the maximum number of bytes that fits into the amount of metrics.
     */
    MetricList getRecent(long byteBudget);

    /**
     * Get all metrics.
     *
     * @return all metrics
     */
    MetricList getAll();

    /**
     * Delete metrics.
     *
     * @return number deleted metrics
     */
    int deleteMetrics(List<Metric> metrics);

    /**
     * Delete all metrics which are older than a timestamp
     *
     * @return number deleted metrics
     */
    int deleteOlderThan(long timestamp);

    /**
     * Retrieves the total amount of bytes of all persisted metrics
     *
     * @return the total amount of bytes of all metrics
     */
    int totalByteCount();

    /**
     * Inserts a new metric into the storage.
     */
    void insert(Metric metric);
}
