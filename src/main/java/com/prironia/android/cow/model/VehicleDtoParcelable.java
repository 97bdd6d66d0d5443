/*
 * Adds a geo coordinate, an address, a reservation and a parking id to the shared vehicle fields
 * so that the whole set can cross a Parcel. writeToParcel writes the base fields first and then
 * these four. The private Parcel constructor, reached only through CREATOR, reads them back in the
 * same order. The coordinate and reservation are nested parcelables, written with writeParcelable
 * and read with the class loader of their own type.
 */
package com.prironia.android.cow.model;

import android.os.Parcel;

import java.util.List;

public class VehicleDtoParcelable extends VehicleBaseParcelable {

    private GeoCoordinateParcelable geoCoordinate;
    private String address;
    private ReservationParcelable reservation;
    private String parkingId;

    public VehicleDtoParcelable(String vin, String plate, List<String> attributes, int fuelLevel, long locationId, String buildSeries, String fuelType, String primaryColor, String secondaryColor, GeoCoordinateParcelable geoCoordinateParcelable, String address, ReservationParcelable reservationParcelable, String parkingId) {
        super(vin, plate, attributes, fuelLevel, locationId, buildSeries, fuelType, primaryColor, secondaryColor);
        this.geoCoordinate = geoCoordinateParcelable;
        this.address = address;
        this.reservation = reservationParcelable;
        this.parkingId = parkingId;
    }

    /**
     * Private, so rebuilding from a parcel goes only through CREATOR.createFromParcel;
     * super(source) must run first to consume the base fields.
     */
    private VehicleDtoParcelable(Parcel source) {
        super(source);
        // The class loader lets readParcelable resolve the nested type that writeParcelable
        // recorded; these four reads mirror the order in writeToParcel.
        geoCoordinate = source.readParcelable(GeoCoordinateParcelable.class.getClassLoader());
        address = source.readString();
        reservation = source.readParcelable(ReservationParcelable.class.getClassLoader());
        parkingId = source.readString();
    }

    public GeoCoordinateParcelable getGeoCoordinate() {
        return geoCoordinate;
    }

    public String getAddress() {
        return address;
    }

    public ReservationParcelable getReservation() {
        return reservation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passes the incoming flags on to the nested parcelables, so they are written under the
        // same write conditions as this object.
        dest.writeParcelable(geoCoordinate, flags);
        dest.writeString(address);
        dest.writeParcelable(reservation, flags);
        dest.writeString(parkingId);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances; newArray supplies typed
     * arrays of the requested size.
     */
    public static final Creator<VehicleDtoParcelable> CREATOR = new Creator<VehicleDtoParcelable>() {
        public VehicleDtoParcelable createFromParcel(Parcel source) {
            return new VehicleDtoParcelable(source);
        }

        public VehicleDtoParcelable[] newArray(int size) {
            return new VehicleDtoParcelable[size];
        }
    };

    /**
     * VehicleBaseParcelable does not override toString, so the appended super.toString is the
     * default class-name-and-hash form, not the base field values.
     */
    @Override
    public String toString() {
        return "VehicleDtoParcelable{" +
                "geoCoordinate=" + geoCoordinate +
                ", address='" + address + '\'' +
                ", reservation=" + reservation +
                ", parkingId='" + parkingId + '\'' +
                "} " + super.toString();
    }
}
