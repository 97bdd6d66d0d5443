/*
 * Provides a LinearLayoutCompat extension that takes a theme and optional first-layer settings but
 * leaves the layout unchanged.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.models.settings.FirstLayerSettings
import theme.UCThemeData as ThemeData

internal fun LinearLayoutCompat.applyTheme(theme: ThemeData, settings: FirstLayerSettings?) {
    // No theme styling is applied here.
}
