/*
 * Adds no views: binding only reads the view model's message property and leaves the layout and
 * theme untouched.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.ui.firstLayer.FirstLayer2
import theme.UCThemeData as ThemeData

internal fun LinearLayoutCompat.bindPlaceholder(theme: ThemeData, viewModel: FirstLayer2) {
    viewModel.message
}
