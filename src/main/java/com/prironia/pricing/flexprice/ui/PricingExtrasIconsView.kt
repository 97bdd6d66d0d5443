/*
 * Shows one small icon per selected bookable extra of a flex price offer, in a horizontal row.
 * addIconViews compares the offer's selected extra ids with the set drawn last time and rebuilds
 * the row only when they differ. Each icon is a wrap-content image view whose drawable is chosen
 * from the extra's icon type.
 */
package com.prironia.pricing.flexprice.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.prironia.R
import com.prironia.pricing.data.BookableExtra
import com.prironia.pricing.data.FlexPriceOffer
import com.prironia.pricing.data.Icon

internal class PricingExtrasIconsView : LinearLayout {

    /**
     * Ids drawn by the last rebuild. It starts empty, so a first call with an empty selection
     * draws nothing and returns early.
     */
    private var lastDrawnSelectedExtras: Set<Int> = emptySet()

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        orientation = HORIZONTAL
    }

    fun addIconViews(selectedOffer: FlexPriceOffer) {
        val selectedExtrasIds = selectedOffer.getSelectedExtrasIds()
        // With the same selection as the last draw, the existing views stay. Otherwise they are
        // all removed so the row is rebuilt from scratch.
        if (lastDrawnSelectedExtras == selectedExtrasIds) {
            return
        } else {
            removeAllViews()
        }

        // Flattens the selected extras of every bookable extra into one list, in offer order, and
        // adds one icon per entry.
        selectedOffer.bookableExtras.map { it.selectedExtras }.flatten().forEach {
            addView(makeIconView(it))
        }

        lastDrawnSelectedExtras = selectedExtrasIds
    }

    @DrawableRes
    private fun getTinyIconRes(bookableExtra: BookableExtra): Int {
        // The when has no else branch, so it must cover every Icon value; a new value needs a
        // branch here.
        return when (bookableExtra.icon) {
            Icon.SHIELD -> R.drawable.go_icon_shield_filled_16
            Icon.NEW -> R.drawable.go_icon_new_filled_16
            Icon.SHIELD_PLUS -> R.drawable.go_icon_shield_plus_17
            Icon.CROSSBORDER_ARROWS -> R.drawable.go_icon_cross_border_arrows_16
        }
    }

    private fun makeIconView(bookableExtra: BookableExtra): AppCompatImageView {
        val imageView = AppCompatImageView(context)
        imageView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        imageView.setImageResource(getTinyIconRes(bookableExtra))
        return imageView
    }
}
