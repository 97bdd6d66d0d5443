/*
 * Parcelable enum of parts that a DamageParcelable can name, written to a Parcel as its ordinal
 * and rebuilt by indexing values().
 */
package com.prironia.cow.rental;

import android.os.Parcel;
import android.os.Parcelable;

public enum AffectedPartParcelable implements Parcelable {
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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the ordinal is stored, so inserting or reordering constants changes which part a
		// parceled value reads back as.
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<AffectedPartParcelable> CREATOR = new Parcelable.Creator<AffectedPartParcelable>() {
		@Override
		public AffectedPartParcelable createFromParcel(Parcel parcel) {
			// An int outside 0..30 throws ArrayIndexOutOfBoundsException.
			return AffectedPartParcelable.values()[parcel.readInt()];
		}

		@Override
		public AffectedPartParcelable[] newArray(int size) {
			return new AffectedPartParcelable[size];
		}

	};
}
