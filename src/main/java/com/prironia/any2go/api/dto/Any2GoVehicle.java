/*
 * Describes one vehicle as immutable fields: its position, address, number plate, display texts,
 * distance to the user and VIN. Lombok generates the all-args constructor and the builder, and
 * buildFrom seeds that builder with an existing vehicle's values so that a copy can be built with
 * some fields changed. Parcelable support lets the vehicle be passed in an Intent, with its LatLng
 * and Any2GoMetadata nested inside.
 */
package com.prironia.any2go.api.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.prironia.utils.proguard.KeepNames;
import com.google.gson.a.c;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;

import net.syvodor.maps.model.LatLng;

@KeepNames
@AllArgsConstructor
@EqualsAndHashCode(of = {"coordinates", "vin"})
@Builder(builderClassName = "Any2GoVehicleBuilder")
public class Any2GoVehicle implements Parcelable {

  @c(a = "coordinate")
  public final LatLng coordinates;

  public final String address;

  public final Any2GoMetadata content;

  @c(a = "numberPlate")
  public final String numberplate;

  public final float distanceToUser;

  public final String vin;

  public static Any2GoVehicleBuilder buildFrom(Any2GoVehicle vehicle) {
    return Any2GoVehicle
      .builder()
      .coordinates(vehicle.coordinates)
      .address(vehicle.address)
      .content(vehicle.content)
      .numberplate(vehicle.numberplate)
      .distanceToUser(vehicle.distanceToUser)
      .vin(vehicle.vin);
  }

  // Field order must match writeToParcel; each nested parcelable is read with its own class's
  // loader.
  protected Any2GoVehicle(Parcel in) {
    coordinates = in.readParcelable(LatLng.class.getClassLoader());
    address = in.readString();
    content = in.readParcelable(Any2GoMetadata.class.getClassLoader());
    numberplate = in.readString();
    distanceToUser = in.readFloat();
    vin = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(coordinates, flags);
    dest.writeString(address);
    dest.writeParcelable(content, flags);
    dest.writeString(numberplate);
    dest.writeFloat(distanceToUser);
    dest.writeString(vin);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<Any2GoVehicle> CREATOR = new Creator<Any2GoVehicle>() {
    @Override
    public Any2GoVehicle createFromParcel(Parcel in) {
      return new Any2GoVehicle(in);
    }

    @Override
    public Any2GoVehicle[] newArray(int size) {
      return new Any2GoVehicle[size];
    }
  };
}
