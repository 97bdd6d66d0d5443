package trip.preconditions

/**
 * Each mode lists the preconditions a rental needs in it, and the BLE set contains all of
 * LOCATION's set.
 */
enum class PreconditionsMode(val requiredPreconditions: Set<RentalPrecondition>) {
    BLE(
        setOf(
            RentalPrecondition.BLUETOOTH,
            RentalPrecondition.BLUETOOTH_PERMISSIONS,
            RentalPrecondition.LOCATIONS,
            RentalPrecondition.LOCATION_PERMISSION,
        ),
    ),
    LOCATION(
        setOf(
            RentalPrecondition.LOCATIONS,
            RentalPrecondition.LOCATION_PERMISSION,
        ),
    );

    /**
     * Keeps input order and duplicates and drops entries outside this mode's set, so LOCATION
     * turns [BLUETOOTH, LOCATIONS] into [LOCATIONS].
     */
    fun filterPreconditions(preconditions: List<RentalPrecondition>): List<RentalPrecondition> {
        return preconditions.filter { requiredPreconditions.contains(it) }
    }
}
