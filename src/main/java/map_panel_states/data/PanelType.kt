package map_panel_states.data

/**
 * Panel kinds shown on the map; analytics handles only VEHICLE, DALTEMEX and RADAR.
 */
enum class PanelType {
    VEHICLE,
    DALTEMEX,
    RADAR,
    GAS_STATION,
    CHARGING_STATION,
    RENTAL_STATION,
    NOTIFICATION,
    REGISTRATION_ONBOARDING,
}
