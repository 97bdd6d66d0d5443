/*
 * Models what the radar dialog shows: hidden, shown for one radar with its country, optional
 * address and a busy flag, or closed.
 */
package app.radar.presentation

import location.countries.Country
import radar.Radar

sealed class RadarDialogState {
  sealed class VisibilityState : RadarDialogState() {
    object Hidden : VisibilityState()
    data class Show(
        val radar: Radar,
        val country: Country,
        val address: String?,
        val actionInProgress: Boolean
    ) : VisibilityState()
  }

  object Closed : RadarDialogState()
}
