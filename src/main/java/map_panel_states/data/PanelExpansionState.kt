/*
 * Four panel states; only EXPANDED and COLLAPSED trigger analytics tracking.
 */
package map_panel_states.data

enum class PanelExpansionState {
    EXPANDED,
    COLLAPSED,
    HIDDEN,
    MOVING
}
