// Stand-in for the Usercentrics SDK's UI customization (the SDK is not served): the colours, corner
// radius and font that the consent layers are drawn with.
package com.usercentrics.sdk.models.settings

class PredefinedUICustomization(
    val color: PredefinedUIColors,
    val cornerRadius: Int,
    val font: PredefinedUIFont,
)
