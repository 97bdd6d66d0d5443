package map.settings

import settings.SettingsState

/**
 * Map settings view state.
 *
 * @property settingsState          Interactor's current settings state.
 * @property gasStationsLocked      Whether setting for gas stations is locked, i.e. not changeable by the user
 * @property chargingStationsLocked Whether setting for charging stations is locked, i.e. not changeable by the user
 */
data class MapSettingsDialogState(val settingsState: SettingsState,
                                  val gasStationsLocked: Boolean,
                                  val chargingStationsLocked: Boolean)
