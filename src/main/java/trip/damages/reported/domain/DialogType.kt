/*
 * Declares two dialog kinds with no data or behavior attached.
 */
package trip.damages.reported.domain

enum class DialogType {
    Initial, Mandatory
}
