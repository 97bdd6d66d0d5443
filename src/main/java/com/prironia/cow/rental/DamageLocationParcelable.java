/*
 * Parcelable enum of damage locations, parceled as its ordinal and restored by indexing values().
 */
package com.prironia.cow.rental;

import android.os.Parcel;
import android.os.Parcelable;

public enum DamageLocationParcelable implements Parcelable {
	L,
	LREAR,
	LFRONT,
	R,
	RREAR,
	RFRONT,
	REAR,
	FRONT,
	UNSPECIFIED;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Creator<DamageLocationParcelable> CREATOR = new Creator<DamageLocationParcelable>() {
		@Override
		public DamageLocationParcelable createFromParcel(Parcel source) {
			// The constant order must match the order at write time; an int outside 0..8 throws
			// ArrayIndexOutOfBoundsException.
			return DamageLocationParcelable.values()[source.readInt()];
		}

		@Override
		public DamageLocationParcelable[] newArray(int size) {
			return new DamageLocationParcelable[size];
		}
	};
}
