/*
 * Holds one vehicle series' prices for driving minutes, parked minutes and driven distance, plus
 * the unit the distance price is based on, as public final fields. Lombok's @Value supplies
 * getters, equality and toString, and @NonFinal keeps the class open to subclassing. It is
 * Parcelable: three floats are written first and then the serialized unit, and they are read back
 * in that order.
 */
package com.prironia.model.pricing;

import android.os.Parcel;
import android.os.Parcelable;

import com.prironia.model.rentals.Distance;
import com.prironia.utils.proguard.KeepNames;

import java.beans.ConstructorProperties;

import lombok.Builder;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
@KeepNames
@Builder
@RequiredArgsConstructor(onConstructor = @__({@ConstructorProperties({
        "driveMinutesPrice",
        "parkMinutesPrice",
        "driveDistancePrice",
        "distanceUnit"
})}))
public class VehiclePricing implements Parcelable {

    public final float driveMinutesPrice;
    public final float parkMinutesPrice;
    public final float driveDistancePrice;
    public final Distance.Unit distanceUnit;

    protected VehiclePricing(Parcel in) {
        driveMinutesPrice = in.readFloat();
        parkMinutesPrice = in.readFloat();
        driveDistancePrice = in.readFloat();
        // The unit goes through Java serialization, so a null unit is written as null and read
        // back as null.
        distanceUnit = (Distance.Unit) in.readSerializable();
    }

    public static final Creator<VehiclePricing> CREATOR = new Creator<VehiclePricing>() {
        @Override
        public VehiclePricing createFromParcel(Parcel in) {
            return new VehiclePricing(in);
        }

        @Override
        public VehiclePricing[] newArray(int size) {
            return new VehiclePricing[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; swapping two float
        // writes would silently swap the two prices.
        dest.writeFloat(driveMinutesPrice);
        dest.writeFloat(parkMinutesPrice);
        dest.writeFloat(driveDistancePrice);
        dest.writeSerializable(distanceUnit);
    }
}
