/*
 * Carries the location, VIN, address, location alias and hardware version of a booking, and makes
 * it Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order: two doubles, three strings,
 * then one int. The platform uses the CREATOR field to rebuild instances. forVehicle builds a
 * request straight from a Vehicle.
 */
package com.prironia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.prironia.model.Vehicle.HardwareVersion;
import com.google.a.a.a_2;

public class BookingRequest implements Parcelable {
    public final double latitude;
    public final double longitude;
    public final String vin;
    public final String bookingAddress;
    public final String locationAlias;
    public final HardwareVersion hardwareVersion;


    public BookingRequest(double latitude, double longitude, String vin, String bookingAddress, String locationAlias, HardwareVersion hardwareVersion) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.vin = vin;
        this.bookingAddress = bookingAddress;
        this.locationAlias = locationAlias;
        this.hardwareVersion = hardwareVersion;
    }

    BookingRequest(Parcel source) {
        latitude = source.readDouble();
        longitude = source.readDouble();
        vin = source.readString();
        bookingAddress = source.readString();
        locationAlias = source.readString();

        // -1 marks a missing hardware version
        int parcelableHardwareVersion = source.readInt();
        // Decoding by ordinal ties the parcel to the order of the HardwareVersion constants: a
        // value written as 2 is read back as values()[2], so both sides must share that order.
        hardwareVersion = parcelableHardwareVersion == -1 ? null : HardwareVersion.values()[parcelableHardwareVersion];
    }

    public static BookingRequest forVehicle(Vehicle vehicle) {
        // Reads vehicle.location.name, so a vehicle whose location is null throws
        // NullPointerException here.
        return new BookingRequest(vehicle.coordinates.latitude, vehicle.coordinates.longitude,
            vehicle.vin, vehicle.address, vehicle.location.name, vehicle.hardwareVersion);
    }

    @Override public String toString() {
        return a_2.a(this)
            .a("latitude", latitude)
            .a("longitude", longitude)
            .a("vin", vin)
            .a("bookingAddress", bookingAddress).a("locationAlias", locationAlias)
            .a("hardwareVersion", hardwareVersion)
            .toString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(vin);
        dest.writeString(bookingAddress);
        dest.writeString(locationAlias);
        // Writes the ordinal, or -1 for null, which the Parcel constructor decodes the same way.
        dest.writeInt(hardwareVersion == null ? -1 : hardwareVersion.ordinal());
    }

    public static final Parcelable.Creator<BookingRequest> CREATOR = new Parcelable.Creator<BookingRequest>() {
        @Override
        public BookingRequest createFromParcel(Parcel source) {
            return new BookingRequest(source);
        }

        @Override
        public BookingRequest[] newArray(int size) {
            return new BookingRequest[size];
        }
    };
}
