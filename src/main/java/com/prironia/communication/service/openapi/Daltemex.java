/*
 * Immutable record of a named spot: its coordinates, total and used capacity, charging-pole flag
 * and location. Equality and hashing look only at the coordinates, so two instances that share
 * coordinates act as one key in sets and maps, whatever their other fields hold.
 */
package com.prironia.communication.service.openapi;

import com.prironia.model.Location;
import com.google.a.a.j;
import com.google.android.gms.maps.model.LatLng;

public class Daltemex {

  public final String name;
  public final LatLng coordinates;
  public final int totalCapacity;
  public final int usedCapacity;
  public final boolean chargingPole;
  public final Location location;

  public Daltemex(String name,
                  LatLng coordinates,
                  int totalCapacity,
                  int usedCapacity,
                  boolean chargingPole,
                  Location location) {
    this.name = name;
    this.coordinates = coordinates;
    this.totalCapacity = totalCapacity;
    this.usedCapacity = usedCapacity;
    this.chargingPole = chargingPole;
    this.location = location;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || !(o instanceof Daltemex)) {
      return false;
    }

    final Daltemex daltemex = (Daltemex) o;

    // Only the two coordinates fields are passed to j.a. Name, capacities, pole flag and location
    // take no part in equality.
    return j.a(coordinates, daltemex.coordinates);
  }

  @Override
  public int hashCode() {
    // This matches equals, which also uses only coordinates. Here coordinates must be non-null, or
    // a NullPointerException is thrown.
    return coordinates.hashCode();
  }

}
