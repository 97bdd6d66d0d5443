/*
 * A button element whose label is stored by the PredefinedUIElement base, plus its type and
 * customization.
 */
package com.usercentrics.sdk.models.settings

class PredefinedUIButton(
    label: String,
    val type: PredefinedUIButtonType,
    val customization: PredefinedUIButtonCustomization
) : PredefinedUIElement(label)
