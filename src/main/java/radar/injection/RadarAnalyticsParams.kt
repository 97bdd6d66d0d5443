/*
 * Flattens a device id and a radar into a string-keyed map for analytics, with times written as
 * ISO-8601 offset strings.
 */
package radar.injection

import org.threeten.bp.format.DateTimeFormatter
import radar.Radar

public object RadarAnalyticsParams {
    public fun buildAnalyticsParams(uuid: String, radar: Radar): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("device.uuid", uuid)
            put("radar.location.lat", radar.coordinates.latitude)
            put("radar.location.lon", radar.coordinates.longitude)
            put("radar.radius", radar.radius)
            put("radar.time.start", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(radar.validFrom))
            // The end-time key is absent, not null, when the radar has no end.
            radar.validUntil?.run {
                put("radar.time.end", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(this))
            }
        }
    }
}
