/*
 * Settings content wrapping a mutable list of service detail entries.
 */
package com.usercentrics.sdk.models.settings

public data class PredefinedUIServicesCardContent(
    val services: MutableList<PredefinedUIServiceDetails>,
) : SettingsBase()
