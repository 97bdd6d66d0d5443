package theme

import com.usercentrics.sdk.models.settings.s_2
import com.usercentrics.sdk.z_2
import util.parseColorOrNull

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
         * A negative attribute id matches when that state is absent, so these pairs cover all four
         * enabled/checked combinations.
         */
        val disabledUncheckedState = intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked)
        val disabledCheckedState = intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked)
        val enabledCheckedState = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
        val enabledUncheckedState = intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked)

        // Returns null when any of the colors cannot be parsed
        fun create(toggleCustomizationColor: s_2, toggleStyleSettings: z_2?): UCToggleTheme? {
            // Each !! throws on an unparseable color, and runCatching turns that into a null
            // result, so a theme is built only with all six colors. toggleStyleSettings is never
            // read.
            return runCatching {
                val activeBackground = toggleCustomizationColor.a().parseColorOrNull()!!
                val inactiveBackground = toggleCustomizationColor.e().parseColorOrNull()!!
                val disabledBackground = toggleCustomizationColor.c().parseColorOrNull()!!
                val activeIcon = toggleCustomizationColor.b().parseColorOrNull()!!
                val inactiveIcon = toggleCustomizationColor.f().parseColorOrNull()!!
                val disabledIcon = toggleCustomizationColor.d().parseColorOrNull()!!

                UCToggleTheme(activeBackground, inactiveBackground, disabledBackground, activeIcon, inactiveIcon, disabledIcon)
            }.getOrNull()
        }
    }
}
