/*
 * Turns free-minutes DTOs into FreeMinutes models by resolving each DTO's location alias against
 * the known locations. convertToFreeMinutes drives the loop and converts each matched DTO together
 * with its nested details list, copying the details field by field. Input order is kept, and a DTO
 * whose alias matches no location is dropped after a log line.
 */
package com.prironia.communication.api.authenticated.dto.freeminutes;

import com.prironia.model.Location;
import com.prironia.model.freeminutes.Details;
import com.prironia.model.freeminutes.FreeMinutes;
import com.prironia.utils.Logger;
import com.ixtatia.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FreeMinutesConverter {

    public static List<FreeMinutes> convertToFreeMinutes(List<Location> locations, List<FreeMinutesDto> freeMinutesDto) {
        List<FreeMinutes> freeMinutesList;

        // With no locations no alias can match, so the result is an immutable empty list, unlike
        // the ArrayList built otherwise.
        if (locations.isEmpty()) {
            // we need locations to convert alias to location
            Logger.log("Skipping to convert free minutes, because we do not know any location, yet");
            freeMinutesList = Collections.emptyList();
        } else {
            freeMinutesList = new ArrayList<>(freeMinutesDto.size());
            for (FreeMinutesDto dto : freeMinutesDto) {
                // Example: locations A with aliases {"x"} and B with {"y"}; a DTO with location
                // "y" resolves to B, while one with "z" gets null and is skipped.
                final Location location = findLocationByAlias(locations, dto.location);
                if (location == null) {
                    Logger.log("Skipping to convert free minutes without a location (or one that cannot be converted). freeMinutes: " + dto);
                    continue;
                }

                freeMinutesList.add(convert(location, dto));
            }
        }

        return freeMinutesList;
    }

    private static FreeMinutes convert(Location location, FreeMinutesDto dto) {
        return FreeMinutes.builder()
                .location(location)
                .amount(dto.amount)
                .detailsList(convertFreeMinutesDetails(dto.detailsList))
                .build();
    }

    private static List<Details> convertFreeMinutesDetails(List<FreeMinutesDto.DetailsDto> dtoList) {
        // Needs a non-null detailsList; an empty one yields an empty details list.
        List<Details> details = new ArrayList<>(dtoList.size());
        for (FreeMinutesDto.DetailsDto detailsDto : dtoList) {
            details.add(convert(detailsDto));
        }
        return details;
    }

    private static Details convert(FreeMinutesDto.DetailsDto dto) {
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
        // Matches on locationAliases containing the alias, so every location must carry a non-null
        // alias collection; the caller treats null as no match.
        return ListUtils.find(locations, location -> location.locationAliases.contains(alias));
    }
}
