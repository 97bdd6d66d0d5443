/*
 * Enum of affected parts that travels through a Parcel as a single ordinal int and is read back by
 * indexing values(). Writer and reader must see the same constant order. Inserting or reordering
 * constants changes which part a stored ordinal decodes to.
 */
package com.prironia.android.cow.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum AffectedPartParcelable implements Parcelable
{
    ANTENNA,
    BODY,
    BUMPER,
    CARDREADER,
    DASHBOARD,
    EMERGENCYKIT,
    EMERGENCYTRIANGLE,
    ENGINE,
    FLOORCLOTH,
    FLOORMAT,
    FUELCARD,
    GEARSHIFT,
    ICESCRAPER,
    INTERIOR,
    KEY,
    LIGHTS,
    OUTSIDEMIRROR,
    PANE,
    PARKCARD,
    REGISTRATIONDOCUMENTS,
    RIM,
    ROOF,
    SAFETYVEST,
    SEAT,
    SPLASHBOARD,
    TELEMATICS,
    TIRE,
    TOUCHSCREEN,
    TRUNKLID,
    TURBOCHARGER,
    WIPER;

    @Override public int describeContents()
    {
        return 0;
    }
    @Override public void writeToParcel(final Parcel parcel, final int flags) {
        // flags are ignored because the ordinal alone identifies the constant.
        parcel.writeInt(this.ordinal());
    }
    public static final Creator<AffectedPartParcelable> CREATOR = new Creator<AffectedPartParcelable>()
    {
        @Override
        public AffectedPartParcelable createFromParcel(final Parcel parcel) {
            // There are 31 constants, so valid values are 0 to 30. A value such as 31 throws
            // ArrayIndexOutOfBoundsException.
            return AffectedPartParcelable.values()[parcel.readInt()];
        }
        @Override
        public AffectedPartParcelable[] newArray(final int size) {
            return new AffectedPartParcelable[size];
        }
    };
}
