package com.usercentrics.sdk.ui.firstLayer.component

import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.ui.firstLayer.FirstLayer2
import theme.ThemeData

/**
 * Adds no views.
 */
fun LinearLayoutCompat.bindPlaceholder(theme: ThemeData, viewModel: FirstLayer2) {
    viewModel.message
}
