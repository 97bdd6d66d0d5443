/*
 * Lists three reservation kinds; @Keep stops code shrinking from removing or renaming it.
 */
package com.prironia.cow.reservation

import androidx.annotation.Keep

@Keep
enum class ReservationType { SPONTANEOUS, PREBOOKED, STATION_BASED }
