/*
 * A sealed set of map focus outcomes: a rental station, a vehicle on a plain or daltemex panel, or
 * no focus.
 */
package app.focus2

import model.Daltemex
import model.Vehicle
import provider.stations.data.RentalStation

sealed class FocusState {
    data class FocusRentalStation(val rentalStation: RentalStation) : FocusState()
    sealed class VehicleFocus : FocusState() {
        data class OnPanel(val vehicle: Vehicle) : VehicleFocus()
        data class OnDaltemexPanel(val vehicle: Vehicle, val daltemex: Daltemex) : VehicleFocus()
    }

    object NoFocus2 : FocusState()
}
