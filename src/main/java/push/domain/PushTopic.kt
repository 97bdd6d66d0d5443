/*
 * Lists push topics, each bound to one fixed string id; no two ids repeat, so an id matches at
 * most one constant.
 */
package push.domain

enum class PushTopic(val id: String) {

    END_RENTAL_WARNING("syveFenWarning"),
    STOPOVER_WARNING("stopoverWarning"),
    VEHICLE_SECURED_WARNING("vehicleSecuredWarning"),
    /**
     * Unlike the camelCase ids, RADAR's id is upper-case and shares no word with the constant
     * name.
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
    /**
     * PRE_AUTH maps to the success id; the cancelled, captured and required cases have their own
     * constants below.
     */
    PRE_AUTH("preAuthSuccess"),
    ARRIVED_TO_FUEL_STATION("vehicleArrivedToWelroNiaSupportGasStation"),
    Q8_DIGITAL_FUELING_SUCCESS("q8DigitalFuelingSuccess"),
    /**
     * The Shell constant uses the unprefixed "welroNiaSuccess", while the Q8 one carries a
     * "q8" prefix.
     */
    SHELL_DIGITAL_FUELING_SUCCESS("welroNiaSuccess"),
    /**
     * Failure and timeout ids share the welroNia stem with the Shell success id.
     */
    DIGITAL_FUELING_FAILED("welroNiaFailed"),
    DIGITAL_FUELING_TIMEOUT("welroNiaTimeout"),
    TEST_PUSH("testTopic"),
    DRIVER_LICENSE_RECHECK("driverLicenseRecheck"),
    FAILED_PAYMENT("failedPayment"),
    PRE_AUTH_CANCELLED("preAuthCancelled"),
    PRE_AUTH_CAPTURED("preAuthCaptured"),
    PRE_AUTH_REQUIRED("preAuthActionRequired"),
    PAYABLE_INVOICE_AVAILABLE("payableInvoiceAvailable"),
    INVOICE_AVAILABLE("invoiceAvailable");
}
