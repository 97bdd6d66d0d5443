/*
 * Turns free-minutes DTOs into FreeMinutes models, each linked to the known Location whose alias
 * matches the DTO's location string. Details lists are converted entry by entry through the
 * builders. DTOs with no matching location are dropped with a warning, so the result can be
 * shorter than the input.
 */
package com.prironia.communication.api.authenticated.freeminutes;

import com.prironia.model.Location;
import com.prironia.model.freeminutes.Details;
import com.prironia.model.freeminutes.FreeMinutes;
import com.prironia.utils.LogWrapper;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.prironia.communication.api.authenticated.freeminutes.FreeMinutesDto.DetailsDto;

public final class FreeMinutesConverter {

    public static List<FreeMinutes> convertToFreeMinutes(List<Location> locations, List<FreeMinutesDto> freeMinutesDtos) {
        // With no known locations nothing could match, so the immutable empty list from
        // Collections.emptyList is returned and no DTO is read.
        if (locations.isEmpty()) {
            LogWrapper.w("Skipping to convert free minutes, because we do not know any location, yet");

            return Collections.emptyList();
        } else {
            List<FreeMinutes> freeMinutes = new ArrayList<FreeMinutes>(freeMinutesDtos.size());

            for (FreeMinutesDto dto : freeMinutesDtos) {
                Location location = findLocationByAlias(locations, dto.location);

                // An unmatched DTO is logged through its Lombok toString and skipped; e.g. aliases
                // "A", "B" and a DTO with location "C" gives no entry for it.
                if (location == null) {
                    LogWrapper.w("Skipping to convert free minutes without a location (or one that cannot be converted). freeMinutes: " + dto);
                } else {
                    freeMinutes.add(convert(location, dto));
                }
            }

            return freeMinutes;
        }
    }

    private static FreeMinutes convert(Location location, FreeMinutesDto dto) {
        return FreeMinutes.builder()
                .location(location)
                .amount(dto.amount)
                .detailsList(convertFreeMinutesDetails(dto.detailsList))
                .build();
    }

    /**
     * detailsList must not be null, since size() is called on it.
     */
    private static List<Details> convertFreeMinutesDetails(List<DetailsDto> detailsDtos) {
        List<Details> details = new ArrayList<Details>(detailsDtos.size());

        for (DetailsDto dto : detailsDtos) {
            details.add(convert(dto));
        }

        return details;
    }

    private static Details convert(DetailsDto dto) {
        return Details.builder()
                .description(dto.description)
                .minutesLeft(dto.minutesLeft)
                .minutesTotal(dto.minutesTotal)
                .minutesUsed(dto.minutesUsed)
                .validFrom(dto.validFrom)
                .validTo(dto.validTo)
                .build();
    }

    private static Location findLocationByAlias(List<Location> locations, final String alias) {
        // A null alias matches no location, because the predicate checks it before calling equals.
        return Collections3.tryFind(locations, location -> alias != null && alias.equals(location.locationAlias));
    }

    /**
     * Private so the class is used only through its static method.
     */
    private FreeMinutesConverter() {
        // Not available
    }
}
