/*
 * Lists the stages of the PIN-to-rental flow, ending in started or aborted.
 */
package trip.garrario

enum class GarraRioStage {
    ENTER_PIN,
    SCAN_FINGERPRINT,
    WAITING_FOR_PREPROCESSING,
    STARTING_RENTAL,
    STARTING_RENTAL_IN_BG,
    RENTAL_STARTED,
    ABORTED,
}
