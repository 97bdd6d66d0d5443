/*
 * Two panel states: show with VehiclePanelState data, or hide.
 */
package map.panel.ui.vehicle

sealed class VehiclePanelState2 {
    data class ShowVehiclePanel(
        val panelData: VehiclePanelState
    ) : VehiclePanelState2()

    object Hide : VehiclePanelState2()
}
