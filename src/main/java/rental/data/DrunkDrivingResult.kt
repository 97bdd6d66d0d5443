/*
 * Outcome of a drunk-driving check: proceed or abort.
 */
package rental.data

enum class DrunkDrivingResult{
    PROCEED,
    ABORT
}
