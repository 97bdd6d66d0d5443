/*
 * Adds no views: it only notifies the view model through onFooterActionsBound, and it reads
 * neither the theme nor the layout.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.ui.firstLayer.FirstLayer2
import theme.UCThemeData as ThemeData

internal fun LinearLayoutCompat.bindFooterActions(theme: ThemeData, viewModel: FirstLayer2) {
    viewModel.onFooterActionsBound()
}
