/*
 * Immutable record of one vehicle found by a scan, compared and hashed by VIN, name and MAC
 * address together. The same VIN seen under another name or address therefore counts as a
 * different entry. Any field may be null. No toString is defined, so printing shows Object's
 * default form.
 */
package de.sysalio.odm.techonlysdk.components.scanner;

import java.util.Objects;

/**
 * A vehicle found by a scan: its VIN, the advertised device name and the device's MAC address.
 */
public class ScannedVehicle {

  private final String vin;
  private final String name;
  private final String macAddress;

  public ScannedVehicle(final String vin, final String name, final String macAddress) {
    this.vin = vin;
    this.name = name;
    this.macAddress = macAddress;
  }

  public String getVin() {
    return vin;
  }

  public String getName() {
    return name;
  }

  public String getMacAddress() {
    return macAddress;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ScannedVehicle)) {
      return false;
    }
    ScannedVehicle that = (ScannedVehicle) o;
    return Objects.equals(vin, that.vin) && Objects.equals(name, that.name)
        && Objects.equals(macAddress, that.macAddress);
  }

  @Override
  public int hashCode() {
    return Objects.hash(vin, name, macAddress);
  }
}
