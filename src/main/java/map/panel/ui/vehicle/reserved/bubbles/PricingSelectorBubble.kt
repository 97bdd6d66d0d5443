/*
 * A pricing bubble that stays hidden until an offer is passed to addIconViews. It then shows the
 * offer's extras as icons in the bottom wrapper and, for discounted offers, a discount badge in
 * the close-icon slot.
 */
package map.panel.ui.vehicle.reserved.bubbles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import feature.map.vehiclepanel.R
import pricing.data.FlexPriceOffer
import pricing.flexprice.ui.PricingExtrasIconsView
import view.BaseVehiclePanelBubbleView

public class PricingSelectorBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseVehiclePanelBubbleView(
    context, attrs, defStyleAttr,
) {
    /**
     * Receives the same attrs and style as the bubble itself.
     */
    private val pricingExtrasIconsView = PricingExtrasIconsView(context, attrs, defStyleAttr)

    init {
        // Fills the bottom wrapper, so the wrapper's visibility decides whether the icons can be
        // seen.
        viewBinding.bottomIconsWrapper.addView(
            pricingExtrasIconsView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        visibility = View.GONE
    }

    public fun addIconViews(selectedOffer: FlexPriceOffer) {
        visibility = View.VISIBLE
        // An offer with no selected extras hides the wrapper, even though its icons are still
        // passed on below.
        viewBinding.bottomIconsWrapper.visibility = if (selectedOffer.selectedExtrasIds.isEmpty()) View.GONE else View.VISIBLE
        pricingExtrasIconsView.addIconViews(selectedOffer)
        if (selectedOffer.isOfferDiscounted) {
            // Reuses the close-icon view to show the discount badge. Non-discounted offers hide
            // that view entirely.
            viewBinding.closeIcon.setImageResource(R.drawable.discount_badge)
            viewBinding.closeIcon.visibility = View.VISIBLE
        } else {
            viewBinding.closeIcon.visibility = View.GONE
        }
    }
}
