/*
 * Lists the stages of the rental start flow, ending in started or aborted.
 */
package com.prironia.trip.garrario

enum class GarraRioStage {
    ENTER_PIN,
    SCAN_FINGERPRINT,
    ENTER_LVC,
    WAITING_FOR_PREPROCESSING,
    STARTING_RENTAL,
    STARTING_RENTAL_IN_BG,
    RENTAL_STARTED,
    ABORTED
}
