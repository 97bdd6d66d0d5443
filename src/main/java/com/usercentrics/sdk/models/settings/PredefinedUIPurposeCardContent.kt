/*
 * Purpose card content that pairs simple example content with vendor details and extends
 * SettingsBase.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUIPurposeCardContent(
    val examples: PredefinedUISimpleCardContent,
    val vendors: PredefinedUIPurposeVendorDetails
) : SettingsBase()
