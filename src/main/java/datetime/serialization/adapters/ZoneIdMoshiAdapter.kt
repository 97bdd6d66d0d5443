/*
 * Moshi reads and writes ZoneId as its id string, and ZoneId.of throws on ids that are malformed
 * or unknown.
 */
package datetime.serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZoneId

object ZoneIdMoshiAdapter {
    @FromJson
    fun fromJson(json: String): ZoneId {
        return ZoneId.of(json)
    }

    @ToJson
    fun toJson(zoneId: ZoneId): String {
        return zoneId.toString()
    }
}
