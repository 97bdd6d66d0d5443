/*
 * Shows one small icon per selected extra of a flex-price offer, laid out in a horizontal row.
 * Every constructor forces horizontal orientation, so the XML orientation attribute has no effect.
 * addIconViews rebuilds the children only when the offer's selected extra ids differ from the last
 * set it drew. Each child comes from makeIconView, which uses the drawable picked by
 * getTinyIconRes.
 */
package pricing.flexprice.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import core.views.R
import pricing.data.BookableExtra
import pricing.data.FlexPriceOffer
import pricing.data.Icon

/**
 * Horizontal row of tiny icons for the extras selected in an offer.
 */
class PricingExtrasIconsView : LinearLayout {

    constructor(context: Context) : super(context) {
        orientation = LinearLayout.HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = LinearLayout.HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = LinearLayout.HORIZONTAL
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = HORIZONTAL
    }

    /**
     * Ids of the selection drawn last. Because it starts empty, a first call whose offer has no
     * selected ids returns early and draws nothing.
     */
    private var lastDrawnSelectedExtras: Set<Int> = setOf()

    private fun BookableExtra.getTinyIconRes(): Int {
        // The when has no else branch, so every Icon value needs its own case here for the code to
        // compile.
        return when (icon) {
            Icon.SHIELD -> R.drawable.ic_tiny_shield
            Icon.SHIELD_PLUS -> R.drawable.ic_tiny_shield_plus
            Icon.CROSSBORDER_ARROWS -> R.drawable.ic_tiny_crossborder_arrows
            Icon.NEW -> R.drawable.ic_tiny_new
        }
    }

    private fun BookableExtra.makeIconView(): AppCompatImageView {
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val iv = AppCompatImageView(context)
        iv.layoutParams = lp
        iv.setImageResource(getTinyIconRes())
        return iv
    }

    fun addIconViews(selectedOffer: FlexPriceOffer) {
        val selectedExtrasIds = selectedOffer.selectedExtrasIds
        if (lastDrawnSelectedExtras == selectedExtrasIds)
            return

        removeAllViews()

        // Icons follow the order of bookableExtras, then the order of each extra's selectedExtras
        // within it.
        selectedOffer.bookableExtras
            .map { it.selectedExtras }
            .flatten()
            .forEach { addView(it.makeIconView()) }

        lastDrawnSelectedExtras = selectedExtrasIds
    }

}
