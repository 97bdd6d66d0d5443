// Stand-in for the Usercentrics SDK's banner settings (com.usercentrics.sdk, not served): the
// header image of the first layer and its alignment, and the style settings types that the theme
// is created with (the tree never passes any).
package com.usercentrics.sdk

import android.graphics.drawable.Drawable

sealed class HeaderImageSettings {
    class Aligned(val image: Drawable, val alignment: SectionAlignment?, val height: Float?) : HeaderImageSettings()
    class FullWidth(val image: Drawable) : HeaderImageSettings()
    object NoImage : HeaderImageSettings()
}

enum class SectionAlignment { START, CENTER, END }

class GeneralStyleSettings

class BannerFont

class ToggleStyleSettings
