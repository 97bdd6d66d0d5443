/*
 * Extends the vehicle panel bubble with a row of pricing extras icons and a discount badge for a
 * chosen flex price offer. The icons view is created once and added to the bottom wrapper at
 * construction. addIconViews then sets the wrapper's visibility, the icons and the badge from the
 * offer.
 */
package com.prironia.map.panel.ui.vehicle.reserved.bubbles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.prironia.R
import com.prironia.pricing.data.FlexPriceOffer
import com.prironia.pricing.flexprice.ui.PricingExtrasIconsView

class PricingSelectorBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVehiclePanelBubbleView(context, attrs, defStyleAttr) {

    private val pricingExtrasIconsView = PricingExtrasIconsView(context, attrs, defStyleAttr)

    init {
        viewBinding.bottomIconsWrapper.addView(pricingExtrasIconsView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))
    }

    fun addIconViews(selectedOffer: FlexPriceOffer) {
        selectedOffer.apply {
            with(viewBinding) {
                // An offer with no selected extras hides the whole wrapper, though the icons view
                // is still handed the offer.
                bottomIconsWrapper.visibility = if (selectedExtrasIds.isEmpty()) View.GONE else View.VISIBLE
                pricingExtrasIconsView.addIconViews(selectedOffer)
                if (isOfferDiscounted) {
                    smallBadge.setImageResource(R.drawable.bg_flexprice_price_discounted)
                    smallBadge.visibility = View.VISIBLE
                } else {
                    smallBadge.visibility = View.GONE
                }
            }
        }
    }
}
