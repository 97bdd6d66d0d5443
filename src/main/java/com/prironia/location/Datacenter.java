/*
 * Groups the countries into three regional datacenters, each holding one country only once.
 * determineDataCenter returns the group holding a country, or null for null. getName gives the
 * lowercase constant name, such as eu.
 */
package com.prironia.location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public enum Datacenter {
    EU(Country.AT, Country.DE, Country.IT, Country.ES, Country.SE, Country.NL),
    NA(Country.CA, Country.US),
    CN(Country.CN);

    /**
     * Public and mutable; Country.getCountriesByLegalId hands out only read-only views of it.
     */
    public final ArrayList<Country> countries;

    public static Datacenter determineDataCenter(Country country) {
        if (country != null) {
            for (Datacenter datacenter : values()) {
                if (datacenter.countries.contains(country)) {
                    return datacenter;
                }
            }
        }

        return null;
    }

    Datacenter(Country... countries) {
        this.countries = new ArrayList<>(Arrays.asList(countries));
    }

    public String getName() {
        // Locale.US keeps the result the same whatever the device locale.
        return name().toLowerCase(Locale.US);
    }
}
