/*
 * Immutable snapshot of settings: the value of each boolean preference's toggle, whether each of
 * three toggles is available, and an optional special-area message.
 */
package settings

import settings.domain.DefaultBooleanPreference

data class SettingsState(val togglesState: Map<DefaultBooleanPreference, Boolean>,
                         val gasStationToggleAvailable: Boolean,
                         val specialAreaToggleAvailable: Boolean,
                         val chargingStationToggleAvailable: Boolean,
                         val specialAreaMessage: String?)
