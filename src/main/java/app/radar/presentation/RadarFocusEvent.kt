/*
 * Focus events for a radar; only GainedFocus carries a radar, and only NotifyRadarScheduled
 * carries a start time.
 */
package app.radar.presentation

import org.threeten.bp.OffsetDateTime
import radar.Radar

sealed class RadarFocusEvent {
    data class GainedFocus(val radar: Radar) : RadarFocusEvent()
    object LostFocus : RadarFocusEvent()
    object Dismissed : RadarFocusEvent()
    data class NotifyRadarScheduled(val validFrom: OffsetDateTime) : RadarFocusEvent()
    object Cleared : RadarFocusEvent()
}
