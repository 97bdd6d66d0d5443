package com.usercentrics.sdk.ui.firstLayer.component

import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.ui.firstLayer.FirstLayerSettings
import theme.ThemeData

/**
 * Both parameters are ignored, so calling this leaves the layout exactly as it was.
 */
fun LinearLayoutCompat.applyTheme(theme: ThemeData, settings: FirstLayerSettings?) {
    // No theme styling is applied here.
}
