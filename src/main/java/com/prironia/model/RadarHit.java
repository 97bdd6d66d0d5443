/*
 * Parcelable radar hit that pairs a vehicle with a resolved address and the location fields taken
 * from a cloud message. fromCmMessage builds one from a message plus an address supplied by the
 * caller.
 */
package com.prironia.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class RadarHit implements Parcelable {

    public static final Creator<RadarHit> CREATOR = new Creator<RadarHit>() {
        @Override
        public RadarHit createFromParcel(Parcel in) {
            return new RadarHit(in);
        }

        @Override
        public RadarHit[] newArray(int size) {
            return new RadarHit[size];
        }
    };
    public final InputVehicle inputVehicle;
    public final String address;
    public final String locationAlias;
    public final long legalEntityId;

    public static RadarHit fromCmMessage(CloudMessagingRadarMessage message, String address) {
        // Only the alias and entity id are copied directly; the vehicle data goes through
        // InputVehicle's own converter.
        return new RadarHit(InputVehicle.Companion.fromCmMessage(message), address, message.locationAlias, message.legalEntityId);
    }

    public RadarHit(InputVehicle inputVehicle, String address, String locationAlias, long legalEntityId) {
        this.inputVehicle = inputVehicle;
        this.address = address;
        this.locationAlias = locationAlias;
        this.legalEntityId = legalEntityId;
    }

    private RadarHit(Parcel parcel) {
        // The read order must match writeToParcel, and InputVehicle's class loader is needed to
        // recreate the nested object.
        inputVehicle = parcel.readParcelable(InputVehicle.class.getClassLoader());
        address = parcel.readString();
        locationAlias = parcel.readString();
        legalEntityId = parcel.readLong();
    }

    @Override
    public String toString() {
        return "RadarHit{" +
                "inputVehicle=" + inputVehicle +
                ", address='" + address + '\'' +
                ", locationAlias='" + locationAlias + '\'' +
                ", legalEntityId=" + legalEntityId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(inputVehicle, 0);
        parcel.writeString(address);
        parcel.writeString(locationAlias);
        parcel.writeLong(legalEntityId);
    }
}
