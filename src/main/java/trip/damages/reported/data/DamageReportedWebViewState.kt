/*
 * Lists the ways a damage report web view session can end.
 */
package trip.damages.reported.data

enum class DamageReportedWebViewState {
    CLOSED_BY_USER,
    DAMAGE_HAS_BEEN_REPORTED_SUCCESSFULLY,
    NO_DAMAGES_FOUND_WAS_SELECTED
}
