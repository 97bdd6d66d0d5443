/*
 * Holds one end of a rental: an optional address and coordinates, plus a required time.
 */
package com.prironia.alnolia.domain.model

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class RentalPoint(val address: String?,
                       val latitude: Double?,
                       val longitude: Double?,
                       val time: ZonedDateTime)
