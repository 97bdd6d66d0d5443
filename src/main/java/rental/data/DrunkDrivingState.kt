/*
 * Models three states: idle, in progress, or carrying info for a web view.
 */
package rental.data

sealed class DrunkDrivingState {
    data object Idle : DrunkDrivingState()

    data object DrunkDrivingInProgress : DrunkDrivingState()

    data class DrunkDrivingNeedToShowWebView(val dunkDrivingInfo: DrunkDrivingInfo) : DrunkDrivingState()
}
