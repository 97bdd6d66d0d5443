/*
 * Holds the vehicle fields shared by the two parcelable subclasses and moves them through an
 * Android Parcel in one fixed order. writeToParcel writes the nine fields, and the Parcel
 * constructor reads them back in exactly that sequence. Subclasses call super first in both
 * directions and then append their own fields after these. The class is abstract and declares no
 * CREATOR, so each concrete subclass supplies its own for unparcelling.
 */
package com.prironia.android.cow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class VehicleBaseParcelable implements Parcelable {
    private String vin;
    private String plate;
    private List<String> attributes;
    private int fuelLevel;
    private long locationId;
    private String buildSeries;
    private String fuelType;
    private String primaryColor;
    private String secondaryColor;


    public VehicleBaseParcelable(String vin, String plate, List<String> attributes, int fuelLevel, long locationId, String buildSeries, String fuelType, String primaryColor, String secondaryColor) {
        this.vin = vin;
        this.plate = plate;
        // The list reference is kept as passed, so later changes the caller makes to that list
        // show through getAttributes.
        this.attributes = attributes;
        this.fuelLevel = fuelLevel;
        this.locationId = locationId;
        this.buildSeries = buildSeries;
        this.fuelType = fuelType;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    /**
     * Reads must match writeToParcel in order and type; swapping or dropping one shifts every
     * later field, including those the subclass reads after super(source).
     */
    public VehicleBaseParcelable(Parcel source) {
        vin = source.readString();
        plate = source.readString();
        // Pairs with writeStringList in writeToParcel and builds a new ArrayList from the parcel
        // data.
        attributes = source.createStringArrayList();
        fuelLevel = source.readInt();
        locationId = source.readLong();
        buildSeries = source.readString();
        fuelType = source.readString();
        primaryColor = source.readString();
        secondaryColor = source.readString();

    }

    public String getVin() {
        return vin;
    }

    public String getPlate() {
        return plate;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public int getFuelLevel() {
        return fuelLevel;
    }

    public long getLocationId() {
        return locationId;
    }

    public String getBuildSeries() {
        return buildSeries;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor, which is the case this
     * flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(plate);
        dest.writeStringList(attributes);
        dest.writeInt(fuelLevel);
        dest.writeLong(locationId);
        dest.writeString(buildSeries);
        dest.writeString(fuelType);
        dest.writeString(primaryColor);
        dest.writeString(secondaryColor);
    }

}
