/*
 * Immutable value holding the three parts of a postal address. equals, hashCode and toString are
 * all built from the same three fields, so addresses compare by content. Any part may be null:
 * Objects.equals and Objects.hash accept nulls, so two addresses missing the same parts still
 * compare equal.
 */
package de.sysalio.odm.techonlysdk.components.actions.model;

import java.util.Objects;

/**
 * Postal address of a point of interest; each part may be missing.
 */
public class Address {

  private final String street;
  private final String houseNumber;
  private final String city;

  public Address(final String street, final String houseNumber, final String city) {
    this.street = street;
    this.houseNumber = houseNumber;
    this.city = city;
  }

  public String getStreet() {
    return street;
  }

  public String getHouseNumber() {
    return houseNumber;
  }

  public String getCity() {
    return city;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Address)) {
      return false;
    }
    Address that = (Address) o;
    return Objects.equals(street, that.street) && Objects.equals(houseNumber, that.houseNumber)
        && Objects.equals(city, that.city);
  }

  @Override
  public int hashCode() {
    return Objects.hash(street, houseNumber, city);
  }

  @Override
  public String toString() {
    // A null part prints as the text null.
    return "Address{street=" + street + ", houseNumber=" + houseNumber + ", city=" + city + '}';
  }
}
