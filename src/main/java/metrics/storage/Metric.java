/*
 * Value holding one stored metric: its row id, raw bytes, declared byte count and receive
 * timestamp. Equality and hashing cover all four fields and compare the bytes by content.
 */
package metrics.storage;

import java.util.Arrays;
import java.util.Objects;

public class Metric {

    /**
     * Identifier of the metric object.
     */
    private long id;

    /**
     * Byte data of the actual metric.
     */
    private byte[] data;

    /**
     * Byte size of the metric.
     */
    private int byteCount;

    /**
     * Timestamp when the metric was received/created.
     */
    private long receivedOn;

    /**
     * Builds a metric that is not yet stored, so its id stays 0; MetricsDatabase.insert does not
     * write the id and lets the table assign one.
     */
    public Metric(byte[] data, int byteCount, long receivedOn) {
        this.data = data;
        this.byteCount = byteCount;
        this.receivedOn = receivedOn;
    }

    /**
     * Used when rows are read back, where the id comes from the table.
     */
    public Metric(long id, byte[] data, int byteCount, long receivedOn) {
        this(data, byteCount, receivedOn);
        this.id = id;
    }

    public int getByteCount() {
        return byteCount;
    }

    /**
     * Returns the stored array itself, so changing its contents also changes what equals and
     * hashCode return.
     */
    public byte[] getData() {
        return data;
    }

    public long getId() {
        return id;
    }

    public long getReceivedOn() {
        return receivedOn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Metric)) return false;
        Metric model = (Metric) o;
        return getId() == model.getId() &&
                getByteCount() == model.getByteCount() &&
                getReceivedOn() == model.getReceivedOn() &&
                Arrays.equals(getData(), model.getData());
    }

    @Override
    public int hashCode() {
        // Combines the scalar fields, then folds in the array hash, so two metrics with equal byte
        // contents get the same hash.
        int result = Objects.hash(getId(), getByteCount(), getReceivedOn());
        result = 31 * result + Arrays.hashCode(getData());
        return result;
    }

    @Override
    public String toString() {
        return "Model{" +
                "id=" + id +
                ", data=" + Arrays.toString(data) +
                ", byteCount=" + byteCount +
                ", receivedOn=" + receivedOn +
                '}';
    }
}
