package rental.tripconfigurationpaymentdetails.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import tordavan.binding.ItemSummaryBinding
import extensions.layoutInflater
import feature.trip.configuration.R
import pricing.data.Icon
import rental.tripconfigurationpaymentdetails.ui.PaymentDetailsModel.PaymentItem
import rental.tripconfigurationpaymentdetails.ui.PaymentExtra
import view.durationIcon

/**
 * Custom view for payment details item to be used by vehicles to display
 * price and different estimates.
 */
class PaymentDetailsGenericItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ItemSummaryBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns the resource drawable that is bound to the icon identifier
     * @param icon enumeration that represent different selected extras types
     * @return resource of corresponding drawable
     */
    @DrawableRes
    private fun setExtrasIcon(icon: Icon): Int {
        return when (icon) {
            Icon.SHIELD -> {
                R.drawable.p
            }
            Icon.SHIELD_PLUS -> {
                R.drawable.r
            }
            Icon.CROSSBORDER_ARROWS -> {
                R.drawable.l
            }
            Icon.NEW -> {
                R.drawable.n
            }
        }
    }

    /**
     * Select resource drawable for [ItemSummaryBinding.icon] based on the
     * additional Options to be paid with it for the vehicle
     * @param icon payment extra describing the rental duration, base coverage or selected additional Options, mapped
     * to a corresponding icon resource
     * @return resource id of a drawable
     */
    @DrawableRes
    private fun setMainIcon(icon: PaymentExtra): Int {
        with(icon) {
            return when (this) {
                is PaymentExtra.NoExtra -> {
                    R.drawable.p
                }
                is PaymentExtra.ExtrasIconExtra -> {
                    // Extras with their own icon enum are mapped through setExtrasIcon; NoExtra
                    // falls back to the same drawable as SHIELD.
                    setExtrasIcon(this.icon)
                }
                is PaymentExtra.OffersIconExtra -> {
                    // The icon is chosen from the package length in minutes.
                    durationIcon(packageDurationMinutes)
                }
            }
        }
    }

    /**
     * Function to set passed data into related view fields
     * @param genericPriceSelectedItems PaymentItem data that fill in the payment details list Item
     */
    fun setPaymentDetailsGenericItem(genericPriceSelectedItems: PaymentItem) {
        when (genericPriceSelectedItems) {
            is PaymentItem.PaymentExtras -> {
                viewBinding.icon.setImageResource(setMainIcon(genericPriceSelectedItems.icon))
                viewBinding.statusText.text = genericPriceSelectedItems.title
                viewBinding.durationText.text = genericPriceSelectedItems.subtitle
                viewBinding.priceText.text = genericPriceSelectedItems.priceSubtitle
                viewBinding.durationText.text = genericPriceSelectedItems.subtitle

                // A price of exactly 0.0 shows a fixed string in style a in place of the amount. A
                // null price takes the elvis branch and shows an empty title; any other value shows price.toString().
                genericPriceSelectedItems.price?.value
                    .takeIf { it == 0.0 }
                    ?.also {
                        viewBinding.titleText.setTextAppearance(R.style.a)
                        viewBinding.titleText.setText(R.string.v)
                    }
                    ?: also {
                        viewBinding.titleText.text = genericPriceSelectedItems.price?.toString().orEmpty()
                    }
            }
            is PaymentItem.BaseCoverage -> {
                viewBinding.icon.setImageResource(setMainIcon(genericPriceSelectedItems.icon))
                viewBinding.statusText.text = genericPriceSelectedItems.name
                viewBinding.durationText.text = genericPriceSelectedItems.description
                // Only the style is changed, and titleText keeps any text set by an earlier bind
                // of this view.
                viewBinding.titleText.setTextAppearance(R.style.a)
            }
        }
    }
}
