/*
 * Holds a single error message string; @Keep guards it against shrinking.
 */
package com.prironia.reservation.data

import androidx.annotation.Keep

@Keep
data class ReservationErrorResponse(val errorMessage: String)
