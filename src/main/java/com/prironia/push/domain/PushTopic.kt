/*
 * Names the push topics the app tells apart, pairing each constant with a string id. Several ids
 * differ from their constant names, so a name and an id are not interchangeable.
 */
package com.prironia.push.domain

enum class PushTopic(val id: String) {
    END_RENTAL_WARNING("syveFenWarning"),
    STOPOVER_WARNING("stopoverWarning"),
    VEHICLE_SECURED_WARNING("vehicleSecuredWarning"),
    /**
     * RADAR's id shares no wording with its name, so valueOf("RESERVABLE") would throw.
     */
    RADAR("RESERVABLE"),
    AUTO_END_RENTAL_WARNING("autoSyveFenWarning"),
    VOUCHER_RESULT("promocodeResult"),
    PRE_BOOKING("preBookingReady"),
    PAYMENT_EXPIRED_WARNING("paymentExpiredWarning"),
    PACKAGE_ENDING_NOW("packageEndingNowWarning"),
    PACKAGE_ENDING_SOON("packageEndingSoonWarning"),
    CREDITS_GRANTED("creditGranted"),
    COLLECTABLE_STATE_CHANGED("collectableStateChange"),
    REQUEST_LOGS("requestLogs"),
    PRE_AUTH("preAuthSuccess"),
    ARRIVED_TO_FUEL_STATION("vehicleArrivedToWelroNiaSupportGasStation"),
    DIGITAL_FUELING_SUCCESS("welroNiaSuccess"),
    DIGITAL_FUELING_FAILED("welroNiaFailed"),
    DIGITAL_FUELING_TIMEOUT("welroNiaTimeout"),
    TEST_PUSH("testTopic")
}
