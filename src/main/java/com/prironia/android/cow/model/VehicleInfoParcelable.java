/*
 * Adds status values to the shared vehicle fields: connection, rental start time, charging cable
 * and charging state, and the status timestamp. writeToParcel writes the base fields and then
 * these five, and the public Parcel constructor, also reached through CREATOR, reads them back in
 * the same order. Nullable wrapper fields go through writeSerializable so that a null value
 * survives the round trip. The primitive fields use plain int and long writes.
 */
package com.prironia.android.cow.model;

import android.os.Parcel;

import java.util.List;

public class VehicleInfoParcelable extends VehicleBaseParcelable {

    private boolean isConnected;
    private Long rentalStartTimestamp;
    private Boolean isChargingCablePlugged;
    private Boolean isCharging;
    private long vehicleStatusTimestamp;

    public VehicleInfoParcelable(String vin, String plate, List<String> attributes, int fuelLevel, long locationId, String buildSeries, String fuelType, String primaryColor, String secondaryColor, boolean isConnected, Long rentalStartTimestamp, Boolean isChargingCablePlugged, Boolean isCharging, long vehicleStatusTimestamp) {
        super(vin, plate, attributes, fuelLevel, locationId, buildSeries, fuelType, primaryColor, secondaryColor);
        this.isConnected = isConnected;
        this.rentalStartTimestamp = rentalStartTimestamp;
        this.isChargingCablePlugged = isChargingCablePlugged;
        this.isCharging = isCharging;
        this.vehicleStatusTimestamp = vehicleStatusTimestamp;
    }

    public VehicleInfoParcelable(Parcel source) {
        super(source);

        // The boolean is stored as an int, 1 for true and 0 for false; on read, any nonzero value
        // counts as true.
        isConnected = source.readInt() != 0;
        // readSerializable returns a Serializable, so it is cast back; a null written for
        // rentalStartTimestamp comes back as null, not 0.
        rentalStartTimestamp = (Long) source.readSerializable();
        isChargingCablePlugged = (Boolean) source.readSerializable();
        isCharging = (Boolean) source.readSerializable();
        // Read as a primitive long; 0 here is an ordinary value, not a marker for a missing
        // timestamp.
        vehicleStatusTimestamp = source.readLong();
    }

    public boolean isConnected() {
        return isConnected;
    }

    public Long getRentalStartTimestamp() {
        return rentalStartTimestamp;
    }

    public Boolean isChargingCablePlugged() {
        return isChargingCablePlugged;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order of these five writes is the contract the Parcel constructor reads against;
        // change both together.
        dest.writeInt(this.isConnected ? 1 : 0);
        dest.writeSerializable(this.rentalStartTimestamp);
        dest.writeSerializable(this.isChargingCablePlugged);
        dest.writeSerializable(this.isCharging);
        dest.writeLong(vehicleStatusTimestamp);
    }

    public static final Creator<VehicleInfoParcelable> CREATOR = new Creator<VehicleInfoParcelable>() {
        public VehicleInfoParcelable createFromParcel(Parcel source) {
            return new VehicleInfoParcelable(source);
        }

        public VehicleInfoParcelable[] newArray(int size) {
            return new VehicleInfoParcelable[size];
        }
    };

    /**
     * Lists only this class's five fields; the base fields such as vin and plate do not appear in
     * the output.
     */
    @Override
    public String toString() {
        return "VehicleInfoParcelable{" +
                "isConnected=" + isConnected +
                ", rentalStartTimestamp=" + rentalStartTimestamp +
                ", isChargingCablePlugged=" + isChargingCablePlugged +
                ", isCharging=" + isCharging +
                ", vehicleStatusTimestamp=" + vehicleStatusTimestamp +
                '}';
    }
}
