/*
 * A closed set of availability results; Outcome groups the verdicts the interactor settles from
 * dates alone, and CarAvailable echoes the request the repository confirmed.
 */
package map.panel.ui.altaVan.domain

sealed interface AvailabilityResult {
    object LoadingState : AvailabilityResult
    object EmptyState : AvailabilityResult
    interface Outcome : AvailabilityResult {
        object Available : Outcome
        object Unavailable : Outcome
        object ReturnUnavailable: Outcome
        object PickupUnavailable: Outcome
    }
    data class CarAvailable(val carBookedDataRequest: StationCarAvailabilityRequest) :
        AvailabilityResult
}
