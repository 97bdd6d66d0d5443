/*
 * Immutable place made of a description, an Address and Coordinates, where either location part
 * may be null. Equality, hashing and text nest the Address and Coordinates versions. Two points
 * are therefore equal only when their descriptions match and each location part matches by content
 * or is null in both.
 */
package de.sysalio.odm.techonlysdk.components.actions.model;

import java.util.Objects;

/**
 * A place to show or navigate to in the vehicle: a description, and an address, coordinates or
 * both.
 */
public class PointOfInterest {

  private final String description;
  private final Address address;
  private final Coordinates coordinates;

  public PointOfInterest(final String description, final Address address,
      final Coordinates coordinates) {
    this.description = description;
    this.address = address;
    this.coordinates = coordinates;
  }

  public String getDescription() {
    return description;
  }

  public Address getAddress() {
    return address;
  }

  public Coordinates getCoordinates() {
    return coordinates;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PointOfInterest)) {
      return false;
    }
    PointOfInterest that = (PointOfInterest) o;
    return Objects.equals(description, that.description) && Objects.equals(address, that.address)
        && Objects.equals(coordinates, that.coordinates);
  }

  @Override
  public int hashCode() {
    return Objects.hash(description, address, coordinates);
  }

  @Override
  public String toString() {
    // Embeds the nested toString forms, or null for an absent part.
    return "PointOfInterest{description=" + description + ", address=" + address
        + ", coordinates=" + coordinates + '}';
  }
}
