/*
 * Groups the color theme of the predefined UI: text shades, five button styles, toggles,
 * backgrounds, link, tab and overlay colors plus overlay opacity.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.ui.color.UsercentricsShadedColor

class PredefinedUIColors(
    val text: UsercentricsShadedColor,

    val acceptAllButton: PredefinedUIButton,
    val denyAllButton: PredefinedUIButton,
    val saveButton: PredefinedUIButton,
    val okButton: PredefinedUIButton,
    val manageButton: PredefinedUIButton,

    val toggles: PredefinedUIToggles,

    val layerBackgroundColor: String,
    val layerBackgroundSecondaryColor: String,

    val linkColor: String,

    val tabColor: String,
    val baseOverlayColor: String,
    val overlayOpacity: Double,
    val tabsBorderColor: String
) {
    /**
     * An empty companion lets extension functions be declared on PredefinedUIColors itself.
     */
    companion object
}
