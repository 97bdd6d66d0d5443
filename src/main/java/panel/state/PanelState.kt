/*
 * Models which map panel is shown: one panel type with its expansion state, or no panel at all.
 */
package panel.state

import map_panel_states.data.PanelExpansionState
import map_panel_states.data.PanelType

sealed class PanelState {
    data class ActivePanelState(
        val type: PanelType,
        val expansionState: PanelExpansionState
    ) : PanelState()

    object NoPanelState : PanelState()
}
