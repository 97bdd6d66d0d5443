/*
 * Builds the free-minutes list from body.MinutesPackageOverviewRTO.minutesPackageLocationList. An
 * overview for which j() holds yields an empty list. The location list may be a single object or
 * an array; both are normalized to a list, skipping the excluded alias. Each location gives an
 * alias, a minutes total and its package details. The details are read through the context saved
 * in a field, so deserialize must set that field before calling fromJson.
 */
package com.prironia.communication.serialization;

import com.prironia.communication.api.authenticated.dto.freeminutes.FreeMinutesDto;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;
import com.google.b.o;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FreeMinutesDtoDeserializer implements k<List<FreeMinutesDto>> {

    /**
     * Shared instance state, overwritten on every deserialize call that reaches a location, and
     * read later by minutesDetailsFromJson.
     */
    private j context;

    @Override
    public List<FreeMinutesDto> deserialize(l json, Type typeOfT, j context) {
        l minutesPackageOverviewRto = json.k()
                .c("body").b("MinutesPackageOverviewRTO");
        if (minutesPackageOverviewRto.j()) {
            return Collections.emptyList();
        }

        l locationList = minutesPackageOverviewRto.k().b("minutesPackageLocationList");
        // The h() branch handles a single location object and the g() branch an array. The context
        // is stored first in both branches because fromJson needs it.
        if (locationList.h()) {
            this.context = context;
            o location = locationList.k();
            return isCar2goBlack(location) ? Collections.emptyList() : Collections.singletonList(fromJson(location));
        } else if (locationList.g()) {
            this.context = context;
            List<FreeMinutesDto> freeMinutesDtos = new ArrayList<>();
            for (l locationJson : locationList.l()) {
                o location = locationJson.k();
                if (isCar2goBlack(location)) {
                    continue;
                }
                freeMinutesDtos.add(fromJson(location));
            }
            return freeMinutesDtos;
        } else {
            // A location list that fits neither branch is rejected with the whole input in the
            // message.
            throw new IllegalArgumentException("could not deserialize free minutes json: " + json.toString());
        }
    }

    private static boolean isCar2goBlack(o location) {
        // Compares the locationURLAlias string exactly against a fixed alias, and locations with
        // that alias are left out.
        return location.b("locationURLAlias").b().equals("car2goblack");
    }

    private FreeMinutesDto fromJson(o location) {
        int minutesSum = location.b("minutesSum").e();
        String alias = location.b("locationURLAlias").b();

        List<FreeMinutesDto.DetailsDto> packageDetails = minutesDetailsFromJson(location);
        return new FreeMinutesDto(alias, minutesSum, packageDetails);
    }

    private List<FreeMinutesDto.DetailsDto> minutesDetailsFromJson(o location) {
        l locationElement = location.b("minutesPackageDetails");
        // Details follow the same single-or-array shape as locations; a missing key yields null
        // rather than an empty list.
        if (locationElement != null && locationElement.h()) {
            FreeMinutesDto.DetailsDto dto = context.a(locationElement, FreeMinutesDto.DetailsDto.class);
            return Collections.singletonList(dto);
        } else if (locationElement != null && locationElement.g()) {
            FreeMinutesDto.DetailsDto[] dto = context.a(locationElement, FreeMinutesDto.DetailsDto[].class);
            return Arrays.asList(dto);
        } else {
            return null;
        }
    }
}
