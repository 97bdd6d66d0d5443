/*
 * Shows one special pricing entry as a description, an optional amount and optional legal text
 * inside a frame. setupView is the only public entry and fills all three views on each call. It
 * hides the amount when blank and the legal text when null or blank, while the description is
 * always shown, even when empty.
 */
package com.prironia.map.panel.ui.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sysalio.velbetia.sdk.databinding.SpecialPricingViewItemBinding
import sysalio.velbetia.sdk.extensions.layoutInflater

class SpecialPricingViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = SpecialPricingViewItemBinding.inflate(context.layoutInflater, this, true)

    private fun setAmount(amount: String) {
        // Blank includes whitespace-only, so "  " hides the amount just as an empty string does.
        if (amount.isBlank()) {
            viewBinding.specialFeeAmount.visibility = View.GONE
        } else {
            viewBinding.specialFeeAmount.visibility = View.VISIBLE
            viewBinding.specialFeeAmount.text = amount
        }
    }

    private fun setDescription(description: String) {
        viewBinding.specialFeeDescription.visibility = View.VISIBLE
        viewBinding.specialFeeDescription.text = description
    }

    private fun setLegalText(legalText: String?) {
        // Unlike the amount, this accepts null and treats it like blank.
        if (legalText.isNullOrBlank()) {
            viewBinding.specialFeeLegalText.visibility = View.GONE
        } else {
            viewBinding.specialFeeLegalText.visibility = View.VISIBLE
            viewBinding.specialFeeLegalText.text = legalText
        }
    }

    fun setupView(description: String, amount: String, legalText: String?) {
        setDescription(description)
        setAmount(amount)
        setLegalText(legalText)
    }
}
