/*
 * Free-minutes data for one location, identified by the alias string that FreeMinutesConverter
 * compares with Location.locationAlias. Lombok supplies value equality, toString, an all-args
 * constructor and a builder. The outer fields are final, while the nested details fields are
 * public and writable.
 */
package com.prironia.communication.api.authenticated.freeminutes;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.b.a.aj;

@ToString
@EqualsAndHashCode
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({
    "location",
    "amount",
    "detailsList"
})))
@Builder
public class FreeMinutesDto {

    public final String            location;
    public final int               amount;
    public final List<DetailsDto> detailsList;

    @ToString
    @EqualsAndHashCode
    @AllArgsConstructor(onConstructor = @__(@ConstructorProperties({
        "description",
        "minutesLeft",
        "minutesTotal",
        "minutesUsed",
        "validFrom",
        "validTo"
    })))
    @Builder
    public static class DetailsDto {

        // Unlike the outer class, these fields are not final, so they can be changed after
        // construction.
        public String description;
        public int    minutesLeft;
        public int    minutesTotal;
        public int    minutesUsed;
        public aj    validFrom;
        public aj    validTo;
    }
}
