/*
 * Growable list of metrics; getMetrics returns a copy, so callers cannot change the held list
 * through it.
 */
package metrics.storage;

import java.util.LinkedList;
import java.util.List;

public class MetricList {

    private List<Metric> metrics;

    public MetricList() {
        this.metrics = new LinkedList<>();
    }

    public boolean add(Metric metric) {
        return metrics.add(metric);
    }

    public List<Metric> getMetrics() {
        return new LinkedList<>(metrics);
    }

    public int size() {
        return metrics.size();
    }
}
