/*
 * A closed set of panel display states; only ShowCarsAvailability carries data, wrapping an
 * AvailabilityResult.
 */
package map.panel.ui.altaVan.domain

sealed interface AvailabilityState {
    object ButtonState : AvailabilityState
    object AlertState : AvailabilityState

    object HiddenState : AvailabilityState
    data class ShowCarsAvailability(val stationAvailability: AvailabilityResult) : AvailabilityState
}
