/*
 * Fills one generic row of the payment details list with an icon, title, subtitle and price value
 * from a PriceDetails.GenericPriceItem. The icon comes from mapping the item's MainIcon to a
 * drawable: shield directly, extras through a second mapping of the Icon enum, and resource keys
 * through IconResources. Priced items also show a description and either their price text or an
 * included label when the price is zero. Unpriced items get the included style for the value but
 * no price text.
 */
package com.prironia.rental.tripconfigurationpaymentdetails.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import sysalio.velbetia.sdk.contextutils.layoutInflater
import sysalio.velbetia.sdk.databinding.PaymentDetailsGenericBinding
import sysalio.velbetia.sdk.paymentdetails.MainIcon
import sysalio.velbetia.sdk.paymentdetails.PriceDetails
import sysalio.velbetia.sdk.uiextensions.IconResources
import com.prironia.R
import com.prironia.pricing.data.Icon

class PaymentDetailsGenericItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = PaymentDetailsGenericBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    @DrawableRes
    private fun setExtrasIcon(icon: Icon): Int {
        // The when is exhaustive over Icon, so adding a constant to that enum requires a new
        // branch here.
        return when (icon) {
            Icon.SHIELD -> R.drawable.ic_shield
            Icon.SHIELD_PLUS -> R.drawable.ic_shield_plus
            Icon.CROSSBORDER_ARROWS -> R.drawable.ic_crossborder_arrows
            Icon.NEW -> R.drawable.ic_new
        }
    }

    @DrawableRes
    private fun setMainIcon(icon: MainIcon): Int {
        return when (icon) {
            is MainIcon.Shield -> R.drawable.ic_shield
            is MainIcon.Extras -> setExtrasIcon(icon.icon)
            is MainIcon.Resource -> IconResources.drawableFor(icon.iconKey)
        }
    }

    fun setPaymentDetailsGenericItem(genericPriceSelectedItems: PriceDetails.GenericPriceItem) {
        with(viewBinding) {
            when {
                genericPriceSelectedItems is PriceDetails.GenericPriceItem.Priced -> {
                    icon.setImageResource(setMainIcon(genericPriceSelectedItems.icon))
                    title.text = genericPriceSelectedItems.title
                    subtitle.text = genericPriceSelectedItems.subtitle
                    description.text = genericPriceSelectedItems.description
                    subtitle.text = genericPriceSelectedItems.subtitle
                    // Only an exact 0.0 counts as included, switching the value to the included
                    // style and label; any other amount, even 0.01, shows the price's own string
                    // form.
                    if (genericPriceSelectedItems.price.value == 0.0) {
                        value.setTextAppearance(R.style.txt_price_included)
                        value.setText(R.string.included_price)
                    } else {
                        value.text = genericPriceSelectedItems.price.toString()
                    }
                }

                genericPriceSelectedItems is PriceDetails.GenericPriceItem.Unpriced -> {
                    icon.setImageResource(setMainIcon(genericPriceSelectedItems.icon))
                    title.text = genericPriceSelectedItems.title
                    subtitle.text = genericPriceSelectedItems.subtitle
                    value.setTextAppearance(R.style.txt_price_included)
                }
            }
        }
    }
}
