/*
 * A card view with a title, offer text and offer description, whose texts come from XML attributes
 * or from the setters, plus a loading mode. startLoading hides the offer texts and runs three
 * shimmer placeholders. stopLoadingState undoes this and shows the offer texts again, so the two
 * calls pair up.
 */
package lanvoVex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import feature.friendreferral.R
import extensions.layoutInflater
import referralbinding.LanvoVexSectionItemBinding

class LanvoVexSectionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = LanvoVexSectionItemBinding.inflate(context.layoutInflater, this, true)

    init {
        // viewBinding is already set here, because property initialisers run in declaration order
        // before this init block; the TypedArray is recycled once all three attributes are read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LanvoVexSectionItem, 0, 0)

        setTitleText(typedArray.getString(R.styleable.LanvoVexSectionItem_titleText))
        setOfferText(typedArray.getString(R.styleable.LanvoVexSectionItem_offerText))
        setOfferDescriptionText(typedArray.getString(R.styleable.LanvoVexSectionItem_offerDescriptionText))

        typedArray.recycle()
    }

    /**
     * A null text hides the view, but a non-null text does not make it visible again; each of the
     * three setters follows this same rule.
     */
    fun setOfferDescriptionText(offerDescription: String?) {
        if (offerDescription == null) {
            viewBinding.offerDescription.setVisibility(View.GONE)
        }
        viewBinding.offerDescription.text = offerDescription
    }

    fun setOfferText(offerString: String?) {
        if (offerString == null) {
            viewBinding.offerText.setVisibility(View.GONE)
        }
        viewBinding.offerText.text = offerString
    }

    fun setTitleText(titleString: String?) {
        if (titleString == null) {
            viewBinding.cardTitle.setVisibility(View.GONE)
        }
        viewBinding.cardTitle.text = titleString
    }

    /**
     * The offer views are hidden while shimmer placeholders stand in for them; the title is left
     * as it is.
     */
    fun startLoading() {
        viewBinding.offerText.setVisibility(View.GONE)
        viewBinding.offerDescription.setVisibility(View.GONE)
        viewBinding.offerDescriptionShimmer.setVisibility(View.VISIBLE)
        viewBinding.offerDescriptionShimmerSecondLine.setVisibility(View.VISIBLE)
        viewBinding.offerTextShimmer.setVisibility(View.VISIBLE)

        viewBinding.offerDescriptionShimmer.startShimmerAnimation()
        viewBinding.offerDescriptionShimmerSecondLine.startShimmerAnimation()
        viewBinding.offerTextShimmer.startShimmerAnimation()
    }

    fun stopLoadingState() {
        viewBinding.offerDescriptionShimmer.setVisibility(View.GONE)
        viewBinding.offerDescriptionShimmerSecondLine.setVisibility(View.GONE)
        viewBinding.offerTextShimmer.setVisibility(View.GONE)

        viewBinding.offerDescriptionShimmer.stopShimmerAnimation()
        viewBinding.offerDescriptionShimmerSecondLine.stopShimmerAnimation()
        viewBinding.offerTextShimmer.stopShimmerAnimation()

        // Both offer views become visible here even if a null text hid them earlier.
        viewBinding.offerText.setVisibility(View.VISIBLE)
        viewBinding.offerDescription.setVisibility(View.VISIBLE)
    }
}
