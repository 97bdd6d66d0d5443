/*
 * Mutable value object pairing a damage location, kind and affected part, each a Parcelable enum.
 * It crosses Android Parcels by nesting each enum through writeParcelable and reading them back in
 * the same order, and its equality and hashing use all three fields.
 */
package com.prironia.cow.rental;

import android.os.Parcel;
import android.os.Parcelable;

public class DamageParcelable implements Parcelable {

	private DamageLocationParcelable locationOfDamage;
	private KindOfDamageParcelable kindOfDamage;
	private AffectedPartParcelable affectedPart;

	/**
	 * Leaves all three fields null; the setters fill them in.
	 */
	public DamageParcelable() {
	}

	public DamageParcelable(DamageLocationParcelable locationOfDamage, KindOfDamageParcelable kindOfDamage, AffectedPartParcelable affectedPart) {
		this.locationOfDamage = locationOfDamage;
		this.kindOfDamage = kindOfDamage;
		this.affectedPart = affectedPart;
	}

	/**
	 * Used by CREATOR; reads must follow writeToParcel's order (location, kind, part), or a value
	 * lands in the wrong field and fails with a ClassCastException.
	 */
	public DamageParcelable(Parcel source) {
		locationOfDamage = source.readParcelable(DamageLocationParcelable.class.getClassLoader());
		kindOfDamage = source.readParcelable(KindOfDamageParcelable.class.getClassLoader());
		affectedPart = source.readParcelable(AffectedPartParcelable.class.getClassLoader());
	}

	public DamageLocationParcelable getLocationOfDamage() {
		return locationOfDamage;
	}

	public KindOfDamageParcelable getKindOfDamage() {
		return kindOfDamage;
	}

	public AffectedPartParcelable getAffectedPart() {
		return affectedPart;
	}

	public void setLocationOfDamage(DamageLocationParcelable locationOfDamage) {
		this.locationOfDamage = locationOfDamage;
	}


	public void setKindOfDamage(KindOfDamageParcelable kindOfDamage) {
		this.kindOfDamage = kindOfDamage;
	}

	public void setAffectedPart(AffectedPartParcelable affectedPart) {
		this.affectedPart = affectedPart;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// Exact class match, so a subclass instance is never equal to a DamageParcelable.
		if (DamageParcelable.class != obj.getClass()) return false;
		final DamageParcelable other = (DamageParcelable) obj;
		// Reference comparison suffices because enum constants are singletons; two null fields
		// count as equal.
		if (locationOfDamage != other.locationOfDamage) return false;
		if (kindOfDamage != other.kindOfDamage) return false;
		if (affectedPart != other.affectedPart) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Null fields hash as 0; for example, all three null gives 0, then 31*0+0, then 0 again.
		int result = locationOfDamage != null ? locationOfDamage.hashCode() : 0;
		result = 31 * result + (kindOfDamage != null ? kindOfDamage.hashCode() : 0);
		result = 31 * result + (affectedPart != null ? affectedPart.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "DamageParcelable{" +
				"locationOfDamage=" + locationOfDamage +
				", kindOfDamage=" + kindOfDamage +
				", affectedPart=" + affectedPart +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable writes the enum's class name before its ordinal, and a null field as a
		// null marker that readParcelable turns back into null.
		dest.writeParcelable(locationOfDamage, flags);
		dest.writeParcelable(kindOfDamage, flags);
		dest.writeParcelable(affectedPart, flags);
	}

	public static final Creator<DamageParcelable> CREATOR = new Creator<DamageParcelable>() {
		@Override
		public DamageParcelable createFromParcel(Parcel source) {
			return new DamageParcelable(source);
		}

		@Override
		public DamageParcelable[] newArray(int size) {
			return new DamageParcelable[size];
		}
	};
}
