/*
 * Three kinds, IDEAL, SOFORT and UNKNOWN, kept intact through code shrinking.
 */
package alvarix.model

import androidx.annotation.Keep

@Keep
enum class CowAccountSepaType {
    IDEAL, SOFORT, UNKNOWN
}
