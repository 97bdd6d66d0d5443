/*
 * Pairs an id with the settings of one dependant switch.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUIDependantSwitchSettings(
    val id: String,
    val switchSettings: PredefinedUISwitchSettingsUI
) {
    /**
     * The id and the switch settings are both derived from the same service.
     */
    constructor(
        service: Service
    ) : this(
        id = ServicesIdStrategy.id(service),
        switchSettings = PredefinedUISwitchSettingsUI(service = service)
    )
}
