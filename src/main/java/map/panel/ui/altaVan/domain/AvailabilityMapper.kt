/*
 * Turns the repository's boolean answer into a result: true carries the original request as
 * CarAvailable, and false becomes LoadingState.
 */
package map.panel.ui.altaVan.domain

import app.functional.Function

internal class AvailabilityMapper(
    private val request: StationCarAvailabilityRequest,
) : Function<Boolean, AvailabilityResult> {
    override fun apply(available: Boolean): AvailabilityResult =
        if (available) {
            AvailabilityResult.CarAvailable(request)
        } else {
            AvailabilityResult.LoadingState
        }
}
