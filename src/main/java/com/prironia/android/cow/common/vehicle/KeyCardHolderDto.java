/*
 * Serializable snapshot of a vehicle's key and card holder: a vin, a timestamp and three presence
 * flags, compared by value.
 */
package com.prironia.android.cow.common.vehicle;

import java.io.Serializable;

public class KeyCardHolderDto implements Serializable {

    private String vin;
    private long timestamp;
    /**
     * The flags are boxed Booleans and can be null, so the is... getters may return null. Unboxing
     * their result without a null check throws NullPointerException.
     */
    private Boolean keyInHolder;
    private Boolean fuelingCardInHolder;
    private Boolean parkingCardInHolder;

    public String getVin() {
        return vin;
    }

    public Boolean isKeyInHolder() {
        return keyInHolder;
    }

    public Boolean isFuelingCardInHolder() {
        return fuelingCardInHolder;
    }

    public Boolean isParkingCardInHolder() {
        return parkingCardInHolder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses instanceof rather than getClass, an instance of a subclass can compare
        // equal to an instance of this class.
        if (!(o instanceof KeyCardHolderDto)) return false;

        KeyCardHolderDto that = (KeyCardHolderDto) o;

        // All five fields take part. Each nullable field is compared null-safely, so two nulls
        // count as equal and a null never equals a value.
        if (timestamp != that.timestamp) return false;
        if (fuelingCardInHolder != null ? !fuelingCardInHolder.equals(that.fuelingCardInHolder) :
                that.fuelingCardInHolder != null)
            return false;
        if (keyInHolder != null ? !keyInHolder.equals(that.keyInHolder) : that.keyInHolder != null) return false;
        if (parkingCardInHolder != null ? !parkingCardInHolder.equals(that.parkingCardInHolder) :
                that.parkingCardInHolder != null)
            return false;
        if (vin != null ? !vin.equals(that.vin) : that.vin != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, with a null contributing 0, so equal objects
        // always produce the same hash.
        int result = vin != null ? vin.hashCode() : 0;
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (keyInHolder != null ? keyInHolder.hashCode() : 0);
        result = 31 * result + (fuelingCardInHolder != null ? fuelingCardInHolder.hashCode() : 0);
        result = 31 * result + (parkingCardInHolder != null ? parkingCardInHolder.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "KeyCardHolderDto{" +
                "vin='" + vin + '\'' +
                ", timestamp=" + timestamp +
                ", keyInHolder=" + keyInHolder +
                ", fuelingCardInHolder=" + fuelingCardInHolder +
                ", parkingCardInHolder=" + parkingCardInHolder +
                '}';
    }
}
