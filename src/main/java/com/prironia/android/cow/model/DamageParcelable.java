/*
 * Holds one damage as three enum values: location, kind and affected part. writeToParcel writes
 * them as nested parcelables in location, kind, part order. The Parcel constructor reads them back
 * in that same order, so the two sequences must stay aligned. Any field may be null, because
 * writeParcelable and readParcelable carry a null marker for absent values.
 */
package com.prironia.android.cow.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DamageParcelable implements Parcelable {
    private DamageLocationParcelable locationOfDamage;
    private KindOfDamageParcelable kindOfDamage;
    private AffectedPartParcelable affectedPart;

    /**
     * Android looks up this static CREATOR to rebuild instances when unparcelling. It delegates to
     * the Parcel constructor.
     */
    public static final Creator<DamageParcelable> CREATOR = new Creator<DamageParcelable>()
    {
        @Override
        public DamageParcelable createFromParcel(final Parcel parcel) {
            return new DamageParcelable(parcel);
        }

        @Override
        public DamageParcelable[] newArray(final int size) {
            return new DamageParcelable[size];
        }
    };

    /**
     * Leaves every field null. DamageParcelableFactory then fills the fields through the setters.
     */
    public DamageParcelable(){}

    public DamageParcelable(Parcel parcel){
        // Each read passes the nested enum's class loader, so its Parcelable class can be
        // resolved. The read order must mirror writeToParcel.
        locationOfDamage = parcel.readParcelable(DamageLocationParcelable.class.getClassLoader());
        kindOfDamage = parcel.readParcelable(KindOfDamageParcelable.class.getClassLoader());
        affectedPart = parcel.readParcelable(AffectedPartParcelable.class.getClassLoader());
    }

    // -----------------------------------------------------------------------------------------------------------------
    // GETTER & SETTER
    // -----------------------------------------------------------------------------------------------------------------
    public DamageLocationParcelable getLocationOfDamage() {
        return locationOfDamage;
    }

    public void setLocationOfDamage(DamageLocationParcelable locationOfDamage) {
        this.locationOfDamage = locationOfDamage;
    }

    public KindOfDamageParcelable getKindOfDamage() {
        return kindOfDamage;
    }

    public void setKindOfDamage(KindOfDamageParcelable kindOfDamage) {
        this.kindOfDamage = kindOfDamage;
    }

    public AffectedPartParcelable getAffectedPart() {
        return affectedPart;
    }

    public void setAffectedPart(AffectedPartParcelable affectedPart) {
        this.affectedPart = affectedPart;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // INTERFACE PARCELABLE
    // -----------------------------------------------------------------------------------------------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags are forwarded unchanged to each nested value.
        parcel.writeParcelable(locationOfDamage, flags);
        parcel.writeParcelable(kindOfDamage, flags);
        parcel.writeParcelable(affectedPart, flags);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // OBJECT
    // -----------------------------------------------------------------------------------------------------------------
    @Override
    public String toString() {
        // Prints each enum by its constant name, or "null" for an unset field.
        return "DamageParcelable{" +
                "locationOfDamage=" + locationOfDamage +
                ", kindOfDamage=" + kindOfDamage +
                ", affectedPart=" + affectedPart +
                '}';
    }
}
