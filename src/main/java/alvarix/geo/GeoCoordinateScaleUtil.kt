/*
 * Rounds doubles to five decimals, half up, via BigDecimal.
 */
package alvarix.geo

import java.math.BigDecimal
import java.math.RoundingMode

private const val PRECISION = 5

fun Double.scale(): Double {
    // For example, 1.234565 becomes 1.23457.
    return BigDecimal.valueOf(this)
            .setScale(PRECISION, RoundingMode.HALF_UP)
            .toDouble()
}
