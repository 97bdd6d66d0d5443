package radar2

import android.graphics.Bitmap
import radar.push.RadarHit

/**
 * Wrapper model containing the corresponding radar hit model and an optional bitmap along
 * with a flag indicating if the user can reserve a vehicle.
 */
data class RadarNotificationInfo(
    val radarHit: RadarHit,
    val canReserve: Boolean,
    val bitmap: Bitmap?,
)
