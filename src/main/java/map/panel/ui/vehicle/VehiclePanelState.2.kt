package map.panel.ui.vehicle

/**
 * Sealed so a when over the panel state covers exactly ShowVehiclePanel and Hide.
 */
sealed class VehiclePanelState {
    data class ShowVehiclePanel(
        val panelData: VehiclePanelData
    ) : VehiclePanelState()

    object Hide : VehiclePanelState()
}
