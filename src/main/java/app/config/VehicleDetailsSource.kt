package app.config

/**
 * Interface that provides display name and vehicle details
 */
interface VehicleDetailsSource {
    /**
     * displayName may be null; isCompact is always present.
     */
    val displayName: String?
    val isCompact: Boolean
}
