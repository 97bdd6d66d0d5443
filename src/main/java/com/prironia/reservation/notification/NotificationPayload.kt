/*
 * Holds the data for one reservation notification: the reserved vehicle, its notification type, an
 * optional warning time and an unreachable-distance flag.
 */
package com.prironia.reservation.notification

import androidx.annotation.Keep
import com.prironia.reservation.model.ReservedVehicle
import com.prironia.reservation.notification.data.NotificationType
import org.threeten.bp.ZonedDateTime

@Keep
data class NotificationPayload(val carDistanceUnreachable: Boolean, val notificationType: NotificationType, val warningDate: ZonedDateTime?, val reservedVehicle: ReservedVehicle)
