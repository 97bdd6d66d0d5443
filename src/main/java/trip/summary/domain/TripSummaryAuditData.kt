/*
 * Builds the INFO-level audit record for closing the trip summary screen. fromScreen turns the
 * state into two maps: time on screen as a seconds counter, and the sections shown as a
 * comma-separated tag.
 */
package trip.summary.domain

import audit.AuditData
import cow.util.audit.AuditLevel
import java.util.concurrent.TimeUnit
import trip.summary.ui.TripSummaryItem
import trip.summary.ui.TripSummaryState

data class TripSummaryAuditData(
  private val details: Map<String, String>?,
  private val metrics: Map<String, Long>?
) : AuditData() {

  override val name: String = "Trip summary screen closed"

  override val level: AuditLevel = AuditLevel.INFO

  override val tags: Map<String, String>?
    get() = details

  override val counters: Map<String, Long>?
    get() = metrics

  companion object {

    private enum class ShownElements {
      LOADING, TOTAL_COST, DURATION, DISTANCE
    }

    /**
     * screenTime is read as milliseconds and truncated to whole seconds, so 2500 gives 2 and 999
     * gives 0.
     */
    fun TripSummaryState.fromScreen(screenTime: Long): TripSummaryAuditData {
      val metrics = mapOf(
        "ScreenTimeSeconds" to TimeUnit.MILLISECONDS.toSeconds(screenTime)
      )

      // Items map one to one, in order and with repeats kept. An empty list becomes LOADING alone,
      // giving "LOADING", while Duration then Distance gives "DURATION, DISTANCE".
      val sectionsShown = data.map {
        when (it) {
          is TripSummaryItem.Distance -> ShownElements.DISTANCE
          is TripSummaryItem.Duration -> ShownElements.DURATION
          is TripSummaryItem.TotalCost -> ShownElements.TOTAL_COST
        }
      }.ifEmpty { listOf(ShownElements.LOADING) }

      val details = mapOf(
        "ShownElements" to sectionsShown.joinToString(", ")
      )
      return TripSummaryAuditData(details, metrics)
    }
  }
}
