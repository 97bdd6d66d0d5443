/*
 * Parcelable enum of damage kinds, written as its ordinal, so the order of the constants defines
 * the parceled format.
 */
package com.prironia.cow.rental;

import android.os.Parcel;
import android.os.Parcelable;

public enum KindOfDamageParcelable implements Parcelable {
	DAMAGED,
	DENT,
	DIRTY,
	LOSSOFPOWER,
	MAKESNOISE,
	MISSING,
	NOTSTARTING,
	NOTWORKING,
	SCRATCH,
	WRONGFUEL;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<KindOfDamageParcelable> CREATOR = new Parcelable.Creator<KindOfDamageParcelable>() {
		@Override
		public KindOfDamageParcelable createFromParcel(Parcel parcel) {
			// Indexes values() with the stored ordinal; any int outside 0..9 throws
			// ArrayIndexOutOfBoundsException.
			return KindOfDamageParcelable.values()[parcel.readInt()];
		}

		@Override
		public KindOfDamageParcelable[] newArray(int size) {
			return new KindOfDamageParcelable[size];
		}

	};
}
