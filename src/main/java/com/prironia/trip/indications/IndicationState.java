/*
 * Display states that IndicationStatesObservable emits and RentalIndicationsAnimator animates.
 */
package com.prironia.trip.indications;

public enum IndicationState {
    DEFAULT,
    OUT_OF_HOME_AREA,
    NO_NETWORK,
    IS_HIDING,
}
