/*
 * Shows a status header with a title, plus a subtitle whose text, enabled state and text
 * appearance come from the header item.
 */
package com.prironia.trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import androidx.core.view.isVisible

import sysalio.velbetia.sdk.databinding.PrebookDetailsHeaderBinding
import sysalio.velbetia.sdk.details.PrebookingDetailsItem
import sysalio.velbetia.sdk.layout.layoutInflater

import com.prironia.R

class PrebookDetailsHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding = PrebookDetailsHeaderBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // Stays hidden until setHeader gets a subtitle; setHeader only ever makes it visible and
        // never hides it again.
        viewBinding.statusSubtitle.visibility = View.GONE
    }

    fun setHeader(header: PrebookingDetailsItem.Header): Unit = with(viewBinding) {
        statusSubtitle.isEnabled = header.boxIsEnabled()
        // getText keeps any styling that the string resource carries.
        statusTitle.text = context.getText(header.boxTitle())

        header.boxSubtitle()?.let {
            statusSubtitle.setText(it)
            statusSubtitle.isVisible = true
        }

        // The appearance is applied in two passes: first the subtitle style or a default, then the
        // colour style if one is given. Attributes from the later call win.
        statusSubtitle.setTextAppearance(header.boxSubtitleBgId() ?: R.style.Text_Information1)
        header.boxSubtitleColor()?.let {
            statusSubtitle.setTextAppearance(it)
        }
    }
}
