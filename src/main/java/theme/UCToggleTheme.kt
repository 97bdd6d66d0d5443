/*
 * Holds the six toggle colours, covering background and icon for the active, inactive and disabled
 * states, as parsed colour ints. It also holds the four enabled/checked state sets used to match
 * them. create parses each colour string and builds the theme only if all six succeed.
 */
package theme

import app.util2.parseColorOrNull
import com.usercentrics.sdk.ToggleStyleSettings
import com.usercentrics.sdk.models.settings.PredefinedUIToggles

internal data class UCToggleTheme(
    val activeBackground: Int,
    val inactiveBackground: Int,
    val disabledBackground: Int,
    val activeIcon: Int,
    val inactiveIcon: Int,
    val disabledIcon: Int,
) {

    internal companion object {

        /**
         * A negated attribute in a state set means that state must be absent, so this set matches
         * views that are neither enabled nor checked.
         */
        val disabledUncheckedState = intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked)
        val disabledCheckedState = intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked)
        val enabledCheckedState = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
        val enabledUncheckedState = intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked)

        // Returns null when any of the colors cannot be parsed
        fun create(toggleCustomizationColor: PredefinedUIToggles, toggleStyleSettings: ToggleStyleSettings?): UCToggleTheme? {
            return runCatching {
                // A null string or a failed parse reaches !!, which throws. runCatching captures
                // that exception, so getOrNull yields null for the whole theme.
                val activeBackground = toggleCustomizationColor.activeBackground?.parseColorOrNull()!!
                val inactiveBackground = toggleCustomizationColor.inactiveBackground?.parseColorOrNull()!!
                val disabledBackground = toggleCustomizationColor.disabledBackground?.parseColorOrNull()!!
                val activeIcon = toggleCustomizationColor.activeIcon?.parseColorOrNull()!!
                val inactiveIcon = toggleCustomizationColor.inactiveIcon?.parseColorOrNull()!!
                val disabledIcon = toggleCustomizationColor.disabledIcon?.parseColorOrNull()!!

                UCToggleTheme(activeBackground, inactiveBackground, disabledBackground, activeIcon, inactiveIcon, disabledIcon)
            }.getOrNull()
        }
    }
}
