/*
 * Maps wire strings such as "shield-plus" to icon constants, falling back to NEW for any
 * unrecognized value.
 */
package pricing.data

import androidx.annotation.Keep

@Keep
enum class Icon { SHIELD, SHIELD_PLUS, CROSSBORDER_ARROWS, NEW;
    companion object {
        fun fromWireValue(value: String): Icon = when (value) {
            "shield-plus" -> SHIELD_PLUS
            "shield" -> SHIELD
            "arrows" -> CROSSBORDER_ARROWS
            else -> NEW
        }
    }
}
