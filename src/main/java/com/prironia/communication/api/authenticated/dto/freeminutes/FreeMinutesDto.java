/*
 * JSON-bound free-minutes record: an immutable top level with location alias, amount and details,
 * plus a mutable nested DetailsDto of minute counts and validFrom/validTo values. Lombok generates
 * value-based equals, hashCode and toString for both.
 */
package com.prironia.communication.api.authenticated.dto.freeminutes;

import com.prironia.utils.proguard.KeepNames;

import java.beans.ConstructorProperties;
import java.util.List;

import org.threeten.bp.p;

import lombok.EqualsAndHashCode;
import lombok.ToString;

// don't change names, acquired from JSON
@KeepNames
@ToString @EqualsAndHashCode
public class FreeMinutesDto {
    /**
     * Holds an alias, not a location; FreeMinutesConverter matches it against each Location's
     * aliases.
     */
    public final String location;
    public final int amount;
    public final List<DetailsDto> detailsList;

    @ConstructorProperties({"location", "amount", "detailsList"})
    public FreeMinutesDto(String location, int amount, List<DetailsDto> detailsList) {
        this.location = location;
        this.amount = amount;
        this.detailsList = detailsList;
    }

    @KeepNames
    @ToString @EqualsAndHashCode
    public static class DetailsDto {
        public String description;
        public int minutesLeft;
        public int minutesTotal;
        public int minutesUsed;
        public p validFrom;
        public p validTo;
    }
}
