/*
 * Adds the view model's description as a centered text view in the tiny style after any existing
 * children. Its side margins come from the h dimension and its bottom margin from n. A null, empty
 * or whitespace-only description adds nothing.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.firstLayer.FirstLayer2
import theme.UCThemeData as ThemeData

internal fun LinearLayoutCompat.bindDescription(theme: ThemeData, viewModel: FirstLayer2) {
    val text = viewModel.description
    if (text.isNullOrBlank()) return
    val descriptionTextView = UCTextView(this.context).apply {
        this.text = text
        gravity = Gravity.CENTER
        styleTiny(theme)
    }
    // The top margin is zero, so any space above the text comes from the view before it.
    val descriptionParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        val horizontalMargin = resources.getDimensionPixelOffset(R.dimen.h)
        val bottomMargin = resources.getDimensionPixelOffset(R.dimen.n)
        setMargins(horizontalMargin, 0, horizontalMargin, bottomMargin)
    }
    addView(descriptionTextView, descriptionParams)
}
