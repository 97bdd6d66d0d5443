/*
 * Describes a request to show one vehicle on the map: its VIN, position, address, and whether it
 * came from a radar push message. Factory methods build it from a GcmRadarMessage or a Vehicle. It
 * passes between components as a Parcelable intent extra under one fixed key, through addToIntent
 * and fromIntent.
 */
package com.prironia.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class ShowVehicleRequest implements Parcelable {

    private static final String INTENT_EXTRA_SHOW_VEHICLE = "intent_extra_show_vehicle";

    public static final Creator<ShowVehicleRequest> CREATOR = new Creator<ShowVehicleRequest>() {
        @Override
        public ShowVehicleRequest createFromParcel(Parcel in) {
            return new ShowVehicleRequest(in);
        }

        @Override
        public ShowVehicleRequest[] newArray(int size) {
            return new ShowVehicleRequest[size];
        }
    };

    public final LatLng pos;
    public final String vin;
    public final String address;
    public final boolean fromRadar;

    public ShowVehicleRequest(String vin, double lat, double lng, String address, boolean fromRadar) {
        this.vin = vin;
        this.pos = new LatLng(lat, lng);
        this.address = address;
        this.fromRadar = fromRadar;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: position, vin, address,
     * then the flag byte. Reordering either side would misread the parcel.
     */
    private ShowVehicleRequest(Parcel in) {
        pos = in.readParcelable(LatLng.class.getClassLoader());
        vin = in.readString();
        address = in.readString();
        // The flag is stored as a byte, 1 for true and 0 for false, so any nonzero value reads as
        // true.
        fromRadar = in.readByte() != 0;
    }

    public static ShowVehicleRequest fromGcmMessage(GcmRadarMessage message, String address) {
        // Messages from radar set fromRadar to true, and the address is supplied separately by the
        // caller.
        return new ShowVehicleRequest(message.vin, message.latitude, message.longitude, address, true);
    }

    public static ShowVehicleRequest fromVehicle(Vehicle message) {
        return new ShowVehicleRequest(message.vin, message.coordinates.latitude, message.coordinates.longitude, message.address, false);
    }

    /**
     * Returns null if the intent carries no extra under the key.
     */
    public static ShowVehicleRequest fromIntent(Intent intent) {
        return intent.getParcelableExtra(INTENT_EXTRA_SHOW_VEHICLE);
    }

    public static void addToIntent(Intent intent, ShowVehicleRequest hit) {
        intent.putExtra(INTENT_EXTRA_SHOW_VEHICLE, hit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pos, flags);
        dest.writeString(vin);
        dest.writeString(address);
        dest.writeByte((byte) (fromRadar ? 1 : 0));
    }
}
