package map.panel.ui.daltemex.customViews

/**
 * View types of the rows shown by [DaltemexPanelAdapter].
 */
enum class PanelViewHolderTypes {

    /**
     * The adapter uses each constant's ordinal as the view type, so reordering these changes the
     * integers it passes around.
     */
    NO_VEHICLES_FOUND,
    PARK_SPOT_VEHICLE,
    EMPTY_DALTEMEX
}
