/*
 * State of a switch in the predefined UI, built from a service or a consent item.
 */
package com.usercentrics.sdk.models.settings

public data class PredefinedUISwitchSettingsUI(
    val id: String,
    val label: String? = null,
    val disabled: Boolean,
    val currentValue: Boolean
) {
    /**
     * Copies the service's disabled flag and consent status under the "consent" id.
     */
    constructor(service: Service) : this(
        id = ConsentType,
        label = null,
        disabled = service.isDisabled,
        currentValue = service.consent.status
    )

    /**
     * Never disabled; the value comes from `isConsentEnabled`.
     */
    constructor(tcfHolder: ConsentItemSettings) : this(
        id = ConsentType,
        label = null,
        disabled = false,
        currentValue = tcfHolder.isConsentEnabled
    )
}

private const val ConsentType = "consent"
