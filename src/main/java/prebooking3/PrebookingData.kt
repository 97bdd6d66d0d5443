/*
 * Either kind of prebooking may be null; nothing here requires exactly one.
 */
package prebooking3

data class PrebookingData(val freeFloatingPrebookingDataFreeFloating: FreeFloatingPrebookedReservationData?, val stationBasedPrebookingData: StationPrebookedReservationData?)
