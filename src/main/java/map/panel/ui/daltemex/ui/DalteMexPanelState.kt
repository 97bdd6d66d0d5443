/*
 * The states the panel can be in: nothing, the two headers together, or a list of item rows plus a
 * flag saying whether to collapse.
 */
package map.panel.ui.daltemex.ui

sealed class DalteMexPanelState {

    object EmptyState : DalteMexPanelState()

    data class ShowDalteMexHeaders(
            val daltemexHeader: DalteMexPanelRow.HeaderItem.Header,
            val daltemexVehicleHeader: DalteMexPanelRow.HeaderItem.VehicleHeader
    ) : DalteMexPanelState()

    data class ShowParkVehicles(
            val dalteMexPanelState: List<DalteMexPanelRow.DalteMexItem>,
            val shouldCollapse: Boolean
    ) : DalteMexPanelState()
}
