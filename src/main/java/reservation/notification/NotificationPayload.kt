/*
 * Immutable data for one reservation notification: the reserved vehicle, its NotificationType, an
 * optional warning time and the carDistanceUnreachable flag.
 */
package reservation.notification

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime
import reservation.model.ReservedVehicle
import reservation.notification.data.NotificationType

@Keep
data class NotificationPayload(
    val carDistanceUnreachable: Boolean,
    val notificationType: NotificationType,
    val warningDate: ZonedDateTime?,
    val reservedVehicle: ReservedVehicle
)
