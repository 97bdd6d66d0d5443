/*
 * A sealed set of bottom toolbar states: a focus change on a vehicle or station, which carries its
 * FocusChange, or one of three stateless objects.
 */
package map.ui.bottomToolbar

import map.focus.FocusChange

sealed class BottomToolbarState {

    data class FocusOnVehicleOrStation(val focusChange: FocusChange): BottomToolbarState()

    object IdleState: BottomToolbarState()

    object HiddenState: BottomToolbarState()

    object DismissedState: BottomToolbarState()
}
