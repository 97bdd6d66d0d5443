/*
 * Lists the reservation states a vehicle panel can be in.
 */
package com.prironia.map.panel.ui.vehicle

enum class PanelReservationState {

    ACTIVE_RESERVATION,

    NON_ACTIVE_RESERVATION,

    RESERVING,

    CANCELLING,

    JUST_RESERVED
}
