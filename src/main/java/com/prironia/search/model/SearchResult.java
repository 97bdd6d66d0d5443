/*
 * Carries one search hit as an immutable Parcelable: a title, a subtitle, coordinates, a favorite
 * flag and the search term. Identity rests only on title and subtitle, because equals and hashCode
 * ignore the coordinates, the favorite flag and searchTerm. getLatLng builds a map LatLng from the
 * stored coordinates. The Parcel constructor reads the fields in the same order that writeToParcel
 * writes them.
 */
package com.prironia.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.prironia.maps.model.LatLng;

@Keep
public class SearchResult implements Parcelable {

    public final String title;
    public final String subtitle;
    public final double latitude;
    public final double longitude;
    public final boolean favorite;
    public final String searchTerm;

    public SearchResult(String title,
                        String subtitle,
                        double latitude,
                        double longitude,
                        boolean favorite,
                        String searchTerm) {
        this.title = title;
        this.subtitle = subtitle;
        this.latitude = latitude;
        this.longitude = longitude;
        this.favorite = favorite;
        this.searchTerm = searchTerm;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SearchResult.class != o.getClass()) return false;

        SearchResult result = (SearchResult) o;


        // Two null titles count as equal, and a null title never equals a non-null one; the
        // subtitle follows the same rule below.
        if (title != null ? !title.equals(result.title) : result.title != null)
            return false;
        return subtitle != null ? subtitle.equals(result.subtitle) : result.subtitle == null;

    }

    /**
     * Builds a new LatLng on every call.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override public int hashCode() {
        // Uses only the fields that equals compares, so equal results hash alike; a null field
        // counts as 0.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", favorite=" + favorite +
                ", searchTerm='" + searchTerm + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // SearchResult(Parcel) reads these back in this exact order; any reordering shifts every
        // later field.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // favorite is written as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.searchTerm);
    }

    protected SearchResult(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.favorite = in.readByte() != 0;
        this.searchTerm = in.readString();
    }

    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
