/*
 * Lists the three stages the summary screen can be in: idle, sending, finished.
 */
package trip.summary.ui

enum class TripSummaryStage{
    IDLE,
    SENDING,
    FINISHED
}
