/*
 * Immutable request body pairing an int socLevel with a vin string, built through the Lombok
 * builder and compared on both fields.
 */
package com.prironia.trip.model;

import com.prironia.utils.proguard.KeepNames;

import lombok.Builder;
import lombok.EqualsAndHashCode;

@KeepNames
@EqualsAndHashCode
public class ChargingRewardRequestBodyDto {
    public final int socLevel;
    public final String vin;

    @Builder
    ChargingRewardRequestBodyDto(int socLevel, String vin) {
        this.socLevel = socLevel;
        this.vin = vin;
    }
}
