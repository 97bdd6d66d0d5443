package com.prironia.android.cow.common.parking;

import com.prironia.android.cow.common.acre.StationAssetCategory;

/**
 * A Photo describes an asset for a given station. Assets can be of several categories and a description and an order
 * hint may be available
 */
public class StationAssetDto {

    private StationAssetCategory category;
    private String url;
    private String description;
    private int orderNumber;

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public StationAssetCategory getCategory() {
        // a missing category is mapped to UNDEFINED so callers never get null
        return category != null ? category : StationAssetCategory.UNDEFINED;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    @Override
    public String toString() {
        return "StationAssetDto{" +
                "category=" + category +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", orderNumber=" + orderNumber +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is used rather than instanceof, so an instance of a subclass never equals a
        // StationAssetDto.
        if (o == null || getClass() != o.getClass()) return false;

        StationAssetDto that = (StationAssetDto) o;

        // This compares the raw category field, not getCategory(), which keeps equals consistent
        // with hashCode.
        return orderNumber == that.orderNumber
                && category == that.category
                && (description != null ? description.equals(that.description) : that.description == null)
                && (url != null ? url.equals(that.url) : that.url == null);
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier combination, with null fields adding 0. For example, all
        // fields null and orderNumber 5 gives 5.
        int result = category != null ? category.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + orderNumber;
        return result;
    }
}
