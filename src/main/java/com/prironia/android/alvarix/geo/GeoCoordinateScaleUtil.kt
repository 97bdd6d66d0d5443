/*
 * Rounds a double to five decimals with HALF_UP, so 1.234565 becomes 1.23457.
 */
package com.prironia.android.alvarix.geo

import java.math.BigDecimal
import java.math.RoundingMode

private const val PRECISION = 5

fun scale(value: Double): Double {
    return BigDecimal.valueOf(value).setScale(PRECISION, RoundingMode.HALF_UP).toDouble()
}
