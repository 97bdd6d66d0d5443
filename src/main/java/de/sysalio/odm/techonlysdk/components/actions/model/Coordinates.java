/*
 * Immutable latitude and longitude in degrees, converted on demand to the whole microdegree values
 * the vehicle takes, while equality and hashing use the raw doubles.
 */
package de.sysalio.odm.techonlysdk.components.actions.model;

import java.util.Objects;

/**
 * WGS84 position of a point of interest in degrees; the vehicle takes it in millionths of a
 * degree.
 */
public class Coordinates {

  private static final double MICRODEGREES = 1_000_000d;

  private final double latitude;
  private final double longitude;

  public Coordinates(final double latitude, final double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public int getLatitudeAsInteger() {
    // Scales, then rounds to nearest: 48.1371536 degrees gives 48137153.6, which rounds to
    // 48137154. Any value within ±180 degrees stays far below the int limit of about 2147 degrees.
    return (int) Math.round(latitude * MICRODEGREES);
  }

  public int getLongitudeAsInteger() {
    return (int) Math.round(longitude * MICRODEGREES);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Coordinates)) {
      return false;
    }
    Coordinates that = (Coordinates) o;
    // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which matches the
    // boxed Double hashes used in hashCode.
    return Double.compare(latitude, that.latitude) == 0
        && Double.compare(longitude, that.longitude) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(latitude, longitude);
  }

  @Override
  public String toString() {
    return "Coordinates{latitude=" + latitude + ", longitude=" + longitude + '}';
  }
}
