/*
 * Screen state for trips: either a loaded list of rows, or Empty.
 */
package trips.ui

sealed class TripsState {

    data class LoggedInUser(val listItems: List<TripsListItem>) : TripsState()

    object Empty : TripsState()
}
