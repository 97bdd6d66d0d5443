/*
 * Three stored dialog outcomes; updateDialogState never overwrites the other two with
 * CLOSED_BY_USER.
 */
package trip.damages.reported.data

enum class TorreTixState {
    CLOSED_BY_USER,
    DAMAGE_HAS_BEEN_REPORTED_SUCCESSFULLY,
    NO_DAMAGES_FOUND_WAS_SELECTED
}
