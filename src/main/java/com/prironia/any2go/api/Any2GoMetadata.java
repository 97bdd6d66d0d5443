package com.prironia.any2go.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.b.a.c_2;

/**
 * Local data associated with the vehicle
 */
public class Any2GoMetadata implements Parcelable {
    /**
     * link to the image to display on the screen
     */
    @c_2(a = "imageURL")
    public final String imageUrl;

    /**
     * current headline to display
     */
    public final String headline;
    /**
     * current description to display
     */
    public final String description;


    /**
     * current German headline to display
     */
    @c_2(a = "headline_de")
    public final String headlineDe;
    /**
     * current German description to display
     */
    @c_2(a = "description_de")
    public final String descriptionDe;

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other mixes up the strings.
     */
    protected Any2GoMetadata(Parcel in) {
        imageUrl = in.readString();
        headline = in.readString();
        description = in.readString();
        headlineDe = in.readString();
        descriptionDe = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: imageUrl, headline, description, headlineDe,
        // descriptionDe.
        dest.writeString(imageUrl);
        dest.writeString(headline);
        dest.writeString(description);
        dest.writeString(headlineDe);
        dest.writeString(descriptionDe);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Any2GoMetadata> CREATOR = new Creator<Any2GoMetadata>() {
        @Override
        public Any2GoMetadata createFromParcel(Parcel in) {
            return new Any2GoMetadata(in);
        }

        @Override
        public Any2GoMetadata[] newArray(int size) {
            return new Any2GoMetadata[size];
        }
    };
}
