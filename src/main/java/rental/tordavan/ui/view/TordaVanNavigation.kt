/*
 * Closed set of navigation destinations: damage reporting for a vehicle, pre-authorization at a
 * target URL, or GarraRio with a van and a preauthorization flow result.
 */
package rental.tordavan.ui.view

import cow.rental.PreauthorizationFlowResult
import model.Vehicle
import trip.model.TordaVan

sealed class TordaVanNavigation {

    data class NavigateToDamageReporting(val vehicle: Vehicle) : TordaVanNavigation()

    data class NavigateToPreAuth(val targetUrl: String) : TordaVanNavigation()

    data class NavigateToGarraRio(val tordaVan: TordaVan, val veltaVikResult: PreauthorizationFlowResult) : TordaVanNavigation()
}
