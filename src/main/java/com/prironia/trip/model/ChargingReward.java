/*
 * Immutable reward value made of a boxed amount and a unit, built through the Lombok builder, with
 * equality and toString covering both fields.
 */
package com.prironia.trip.model;

import com.prironia.utils.proguard.KeepNames;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@KeepNames
@EqualsAndHashCode
@ToString
public class ChargingReward {

    @KeepNames
    public enum Unit {
        UNKNOWN,
        MINUTES,
        CREDITS
    }

    public final Float amount;
    public final Unit unit;

    @Builder
    ChargingReward(Float amount, Unit unit) {
        this.amount = amount;
        this.unit = unit;
    }

    /**
     * The empty reward is zero MINUTES rather than UNKNOWN, so it equals any other 0f MINUTES
     * reward.
     */
    public static ChargingReward none() {
        return ChargingReward.builder()
                .amount(0f)
                .unit(ChargingReward.Unit.MINUTES)
                .build();
    }
}
