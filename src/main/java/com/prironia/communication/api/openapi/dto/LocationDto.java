/*
 * Describes one operating location: its id, name and country, a URI string for messaging, a map
 * center, the legal entity, its aliases, its active vehicle filters, its reservation cancel
 * reasons, its region, a charging flag and a currency code. All fields are public and final, and
 * only the constructor sets them.
 */
package com.prironia.communication.api.openapi.dto;

import androidx.annotation.Keep;

import com.prironia.model.Region;

import java.util.List;

@Keep
public class LocationDto {
    /**
     * A long here, while rental and daltemex DTOs carry the location id as an int.
     */
    public final long locationId;

    public final String locationName;

    public final String isoCountry;

    /**
     * Kept as a raw string; nothing here parses or checks the URI.
     */
    public final String vserverMqttUri;

    public final MapSectionDto mapSection;

    public final int legalEntityId;

    /**
     * Nothing here checks that this alias also appears in locationAliases.
     */
    public final String defaultLocationAlias;

    public final List<String> locationAliases;

    public final LocationAttrsDto activeVehicleFilters;

    public final List<String> reservationCancelReasons;

    public final Region region;

    public final boolean customerChargingAllowed;

    /**
     * A plain String, whereas RentalDto uses java.util.Currency, so comparing the two needs a
     * conversion.
     */
    public final String currency;

    public LocationDto(long locationId,
                       String locationName,
                       String isoCountry,
                       String vserverMqttUri,
                       MapSectionDto mapSection,
                       int legalEntityId,
                       String defaultLocationAlias,
                       List<String> locationAliases,
                       LocationAttrsDto activeVehicleFilters,
                       List<String> reservationCancelReasons,
                       Region region,
                       boolean customerChargingAllowed,
                       String currency) {
        this.locationId = locationId;
        this.locationName = locationName;
        this.isoCountry = isoCountry;
        this.vserverMqttUri = vserverMqttUri;
        this.mapSection = mapSection;
        this.legalEntityId = legalEntityId;
        this.defaultLocationAlias = defaultLocationAlias;
        this.locationAliases = locationAliases;
        this.activeVehicleFilters = activeVehicleFilters;
        this.reservationCancelReasons = reservationCancelReasons;
        this.region = region;
        this.customerChargingAllowed = customerChargingAllowed;
        this.currency = currency;
    }
}
