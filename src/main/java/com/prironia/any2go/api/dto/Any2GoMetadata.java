/*
 * Holds a vehicle's display texts and header image URL, in a default and a German variant, and
 * makes them Parcelable so they can travel inside an Any2GoVehicle extra.
 */
package com.prironia.any2go.api.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.prironia.utils.proguard.KeepNames;
import com.google.gson.a.c;

@KeepNames
public class Any2GoMetadata implements Parcelable {

  public final String headline;

  public final String description;

  @c(a = "headline_de")
  public final String headlineDe;

  @c(a = "description_de")
  public final String descriptionDe;

  @c(a = "imageURL")
  public final String imageUrl;

  /**
   * Reads the five strings in exactly the order writeToParcel writes them, starting with imageUrl;
   * changing one order without the other would swap fields.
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
