package map_panel_states.data

/**
 * The kinds of panel that the map shows.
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
