/*
 * Immutable radar result that is read from JSON and passed between components as a Parcelable.
 * Gson maps its fields, two of them under renamed keys, and the parcel form writes and reads the
 * same six fields in one fixed order. Equality and hashing cover all six fields with doubles
 * compared by their bits, so two messages match only when every value matches.
 */
package com.prironia.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CloudMessagingRadarMessage implements Parcelable {

    public static final Creator<CloudMessagingRadarMessage> CREATOR = new Creator<CloudMessagingRadarMessage>() {
        @Override
        public CloudMessagingRadarMessage createFromParcel(Parcel in) {
            return new CloudMessagingRadarMessage(in);
        }

        @Override
        public CloudMessagingRadarMessage[] newArray(int size) {
            return new CloudMessagingRadarMessage[size];
        }
    };

    public final String vin;
    public final double latitude;
    public final double longitude;
    public final String locationAlias;
    /**
     * Filled from the JSON key locationId.
     */
    @SerializedName("locationId")
    public final long legalEntityId;
    /**
     * Filled from the JSON key _id.
     */
    @SerializedName("_id")
    public final String id;

    public CloudMessagingRadarMessage(String vin, double latitude, double longitude, String locationAlias, long legalEntityId, String id) {
        this.vin = vin;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationAlias = locationAlias;
        this.legalEntityId = legalEntityId;
        this.id = id;
    }

    /**
     * The read order must mirror writeToParcel: id, vin, latitude, longitude, alias, then entity
     * id. Any mismatch shifts every later value.
     */
    private CloudMessagingRadarMessage(Parcel parcel) {
        id = parcel.readString();
        vin = parcel.readString();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        locationAlias = parcel.readString();
        legalEntityId = parcel.readLong();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CloudMessagingRadarMessage.class != o.getClass()) return false;

        CloudMessagingRadarMessage that = (CloudMessagingRadarMessage) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // agrees with the bit-based hashCode.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (legalEntityId != that.legalEntityId) return false;
        if (vin != null ? !vin.equals(that.vin) : that.vin != null) return false;
        if (locationAlias != null ? !locationAlias.equals(that.locationAlias) : that.locationAlias != null)
            return false;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = vin != null ? vin.hashCode() : 0;
        temp = Double.doubleToLongBits(latitude);
        // Each long is folded into an int by xoring its high and low halves, as Long.hashCode
        // does.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (locationAlias != null ? locationAlias.hashCode() : 0);
        result = 31 * result + (int) (legalEntityId ^ (legalEntityId >>> 32));
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    /**
     * A null vin means the radar found no vehicle.
     */
    public boolean radarFoundVehicle() {
        return vin != null;
    }

    @Override
    public String toString() {
        return "CloudMessagingRadarMessage{" +
                "vin='" + vin + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", locationAlias='" + locationAlias + '\'' +
                ", legalEntityId=" + legalEntityId +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must stay in step with the Parcel constructor.
        parcel.writeString(id);
        parcel.writeString(vin);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeString(locationAlias);
        parcel.writeLong(legalEntityId);
    }
}
