package quariVan.provider.data

/**
 * Enum representing whether a charging request has been issued or not.
 *
 */
enum class ChargingRequestedState { REQUESTED, CLEARED }
