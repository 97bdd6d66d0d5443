/*
 * Carries a vin string and a long expirationDate across a Parcel. The private Parcel constructor
 * reads them in the same string-then-long order that writeToParcel writes them.
 */
package com.prironia.android.cow.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReservationParcelable implements Parcelable {

    private String vin;
    private long expirationDate;

    public ReservationParcelable(String vin, long expirationDate) {
        this.vin = vin;
        this.expirationDate = expirationDate;
    }

    /**
     * Private, so outside code can create an instance from a Parcel only through CREATOR.
     */
    private ReservationParcelable(Parcel parcel) {
        this.vin = parcel.readString();
        this.expirationDate = parcel.readLong();
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay in the order the Parcel constructor reads. A null vin is written as null and
        // read back as null.
        parcel.writeString(vin);
        parcel.writeLong(expirationDate);
    }

    /**
     * Android looks up this static CREATOR to unparcel reservations. newArray only allocates an
     * array of empty slots.
     */
    public static final Creator<ReservationParcelable> CREATOR = new Creator<ReservationParcelable>() {
        @Override
        public ReservationParcelable createFromParcel(Parcel parcel) {
            return new ReservationParcelable(parcel);
        }

        @Override
        public ReservationParcelable[] newArray(int i) {
            return new ReservationParcelable[i];
        }
    };

    @Override
    public String toString() {
        // Wraps vin in quotes so that an empty vin still shows in the output.
        return "ReservationParcelable{" +
                "vin='" + vin + '\'' +
                ", expirationDate=" + expirationDate +
                '}';
    }
}
