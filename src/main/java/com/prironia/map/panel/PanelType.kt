package com.prironia.map.panel

/**
 * Panel kinds shown on the map; analytics handles only VEHICLE, DALTEMEX and RADAR.
 */
enum class PanelType {
    VEHICLE,
    DALTEMEX,
    RADAR,
    GAS_STATION,
    RENTAL_STATION,
    NOTIFICATION,
}
