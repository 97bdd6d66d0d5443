/*
 * A card view with a title, an offer line and a description, plus shimmer placeholders shown while
 * loading. Its initial texts come from XML attributes. startLoading and stopLoadingState swap the
 * offer views and their shimmers in and out.
 */
package com.prironia.lanvoVex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.contexts.layoutInflater
import sysalio.velbetia.sdk.databinding.LanvoVexSectionItemBinding
import com.prironia.R

class LanvoVexSectionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val viewBinding: LanvoVexSectionItemBinding = LanvoVexSectionItemBinding
        .inflate(context.layoutInflater, this, true)

    init {
        // getString returns null for an attribute that was not set, so a card declared without it
        // starts with that view hidden. The TypedArray is recycled once it has been read.
        val styles = context.obtainStyledAttributes(attrs, R.styleable.LanvoVexSectionItem, 0, 0)
        setTitleText(styles.getString(R.styleable.LanvoVexSectionItem_refer_card_title))
        setOfferText(styles.getString(R.styleable.LanvoVexSectionItem_refer_offer_text))
        setOfferDescriptionText(styles.getString(R.styleable.LanvoVexSectionItem_refer_offer_description))
        styles.recycle()
    }

    /**
     * A null text sets the view to GONE. A non-null text leaves visibility unchanged, so it does
     * not undo an earlier null; the same holds for the two setters below.
     */
    fun setOfferDescriptionText(text: String?) {
        if (text == null)
            viewBinding.offerDescription.visibility = View.GONE
        viewBinding.offerDescription.text = text
    }

    fun setOfferText(text: String?) {
        if (text == null)
            viewBinding.offerText.visibility = View.GONE
        viewBinding.offerText.text = text
    }

    fun setTitleText(text: String?) {
        if (text == null)
            viewBinding.cardTitle.visibility = View.GONE
        viewBinding.cardTitle.text = text
    }

    /**
     * Replaces the offer texts with shimmer placeholders. stopLoadingState reverses this and makes
     * both texts visible again, whatever the setters did with null.
     */
    fun startLoading() {
        viewBinding.offerText.isGone = true
        viewBinding.offerDescription.isGone = true
        viewBinding.offerDescriptionShimmer.isVisible = true
        viewBinding.offerDescriptionShimmerSecondLine.isVisible = true
        viewBinding.offerTextShimmer.isVisible = true
        viewBinding.offerDescriptionShimmer.startShimmerAnimation()
        viewBinding.offerDescriptionShimmerSecondLine.startShimmerAnimation()
        viewBinding.offerTextShimmer.startShimmerAnimation()
    }

    fun stopLoadingState() {
        viewBinding.offerDescriptionShimmer.isVisible = false
        viewBinding.offerDescriptionShimmerSecondLine.isVisible = false
        viewBinding.offerTextShimmer.isGone = true
        viewBinding.offerDescriptionShimmer.stopShimmerAnimation()
        viewBinding.offerDescriptionShimmerSecondLine.stopShimmerAnimation()
        viewBinding.offerTextShimmer.stopShimmerAnimation()
        viewBinding.offerText.isVisible = true
        viewBinding.offerDescription.isVisible = true
    }
}
