/*
 * Icon kinds parsed from lowercase string values; any unrecognized value, including one with
 * different case, maps to NEW.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep

@Keep
enum class Icon {
    SHIELD,
    SHIELD_PLUS,
    CROSSBORDER_ARROWS,
    NEW;

    companion object {
        fun fromValue(value: String) = when (value) {
            "shield" -> SHIELD
            "shield-plus" -> SHIELD_PLUS
            "arrows" -> CROSSBORDER_ARROWS
            else -> NEW
        }
    }
}
