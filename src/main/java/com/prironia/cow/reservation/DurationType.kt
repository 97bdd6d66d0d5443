/*
 * Reservation duration kinds. @Keep stops shrinking from removing or renaming them.
 */
package com.prironia.cow.reservation

import androidx.annotation.Keep

@Keep
enum class DurationType {
    OVERNIGHT,
    REGULAR
}
