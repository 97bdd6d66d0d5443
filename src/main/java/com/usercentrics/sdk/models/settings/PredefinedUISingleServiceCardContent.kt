/*
 * Settings content that wraps the details of exactly one service.
 */
package com.usercentrics.sdk.models.settings

public data class PredefinedUISingleServiceCardContent(
    val service: PredefinedUIServiceDetails
) : SettingsBase()
