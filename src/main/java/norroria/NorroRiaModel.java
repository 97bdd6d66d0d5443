/*
 * Mutable record for one stored event batch, holding the VIN, batch ID, raw payload, its byte
 * count and the batch creation timestamp. NorroRiaManager.insertEvent fills it through setters,
 * and the repository's selections hand it back for upload. equals and hashCode compare the payload
 * by content through Arrays, so two instances holding the same bytes in different arrays are
 * equal.
 */
package norroria;

import java.util.Arrays;
import java.util.Objects;

public class NorroRiaModel {

    private int batchId;
    private String vin;
    private byte[] data;
    /**
     * Kept apart from data; nothing here keeps it in step with data.length, so callers must set
     * both.
     */
    private int byteCount;
    private long receivedOn;

    public int getBatchId() {
        return batchId;
    }

    public int getByteCount() {
        return byteCount;
    }

    public byte[] getData() {
        return data;
    }

    public long getReceivedOn() {
        return receivedOn;
    }

    public String getVin() {
        return vin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NorroRiaModel that = (NorroRiaModel) o;
        return getBatchId() == that.getBatchId()
                && getByteCount() == that.getByteCount()
                && getReceivedOn() == that.getReceivedOn()
                && getVin().equals(that.getVin())
                && Arrays.equals(getData(), that.getData());
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }


    public void setByteCount(int byteCount) {
        this.byteCount = byteCount;
    }

    public void setData(byte[] data) {
        // The array is stored as given, so later changes the caller makes to it show through
        // getData.
        this.data = data;
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(getBatchId(), getVin(), getByteCount(), getReceivedOn());
        result = 31 * result + Arrays.hashCode(getData());
        return result;
    }

    public void setReceivedOn(long receivedOn) {
        this.receivedOn = receivedOn;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        return "NorroRiaModel{" +
                "batchId=" + batchId +
                ", vin='" + vin + '\'' +
                ", data=" + Arrays.toString(data) +
                ", byteCount=" + byteCount +
                ", receivedOn=" + receivedOn +
                '}';
    }
}
