/*
 * Saved settings snapshot that seeds the settings page's local state.
 */
package feature.settings.ui

data class SettingsPageState(
    val mapTypeIntPreference: Int,
    val trafficIsEnable: Boolean,
)
