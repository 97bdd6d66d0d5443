/*
 * Carries one station asset's category, URL, description and order number across Android parcels.
 * writeToParcel flattens the four fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so both must change together.
 */
package com.prironia.android.cow.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapping a StationAssetDto
 */
public class StationAssetParcelable implements Parcelable {
    private StationAssetCategoryParcelable category;
    private String url;
    private String description;
    private int orderNumber;

    public StationAssetParcelable(StationAssetCategoryParcelable category, String url, String description, int orderNumber) {
        this.category = category;
        this.url = url;
        this.description = description;
        this.orderNumber = orderNumber;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping any two on one side
     * shifts the values, e.g. the URL would come back as the description.
     */
    public StationAssetParcelable(Parcel in) {
        this.category = in.readParcelable(StationAssetCategoryParcelable.class.getClassLoader());
        this.url = in.readString();
        this.description = in.readString();
        this.orderNumber = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The category is written as a nested parcelable; a null category is written as null and
        // read back as null by the Parcel constructor.
        dest.writeParcelable(category, flags);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeInt(orderNumber);
    }

    public static final Creator<StationAssetParcelable> CREATOR = new Creator<StationAssetParcelable>() {

        @Override
        public StationAssetParcelable createFromParcel(Parcel source) {

            return new StationAssetParcelable(source);
        }

        @Override
        public StationAssetParcelable[] newArray(int size) {
            return new StationAssetParcelable[size];
        }
    };

    @Override
    public String toString() {
        return "StationAssetParcelable{"
                + "category=" + category
                + ", url='" + url + '\''
                + ", description='" + description + '\''
                + ", orderNumber=" + orderNumber
                + '}';
    }
}
