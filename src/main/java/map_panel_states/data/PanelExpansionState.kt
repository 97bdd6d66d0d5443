package map_panel_states.data

/**
 * How far a map panel is open.
 */
enum class PanelExpansionState {
    EXPANDED,
    COLLAPSED,
    HIDDEN,
    MOVING,
}
