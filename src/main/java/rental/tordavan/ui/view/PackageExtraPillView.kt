package rental.tordavan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import tordavan.binding.DoubleImageBinding
import feature.trip.configuration.R
import android.view.LayoutInflater
import pricing.data.BookableExtra
import pricing.data.Icon

/**
 * Pill view displaying a package extra with a checkmark and the extra's icon.
 *
 * Two use cases:
 * - [setSingleCategoryExtra]: the checkmark is always shown next to the icon
 * - [setCheckableExtra]: checkmark visibility and transparency represent checked/unchecked
 */
public class PackageExtraPillView : FrameLayout {

    private val viewBinding = DoubleImageBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    // Shows the checkmark and the extra's icon; the alpha is left untouched.
    public fun setSingleCategoryExtra(benefit: BookableExtra) {
        // Alpha is not reset here, so a pill previously dimmed by setCheckableExtra stays at 0.6
        // until setCheckableExtra is called with a selected state.
        viewBinding.checkmark.visibility = View.VISIBLE
        viewBinding.secondImage.setImageResource(getSmallIconRes(benefit))
    }

    // Transparency communicates the binary selected/unselected state.
    public fun setCheckableExtra(benefit: BookableExtra, isSelected: Boolean) {
        // GONE rather than INVISIBLE, so the unselected pill frees the checkmark's space and can
        // shrink.
        viewBinding.checkmark.visibility = if (isSelected) View.VISIBLE else View.GONE
        viewBinding.secondImage.setImageResource(getSmallIconRes(benefit))
        // Alpha is always set on every call, so a recycled pill that was unselected becomes fully
        // opaque again when selected; with selection, the pill renders at 1.0 and otherwise at
        // 0.6.
        this.alpha = if (isSelected) ALPHA_OPAQUE else ALPHA_SEMI_TRANSPARENT
    }

    /**
     * The when has no else branch, so adding an Icon value fails compilation until a small
     * drawable is mapped here.
     */
    private fun getSmallIconRes(benefit: BookableExtra): Int = when (benefit.icon) {
        Icon.SHIELD -> R.drawable.ic_shield_small
        Icon.SHIELD_PLUS -> R.drawable.ic_shield_plus_small
        Icon.NEW -> R.drawable.ic_new_small
        Icon.CROSSBORDER_ARROWS -> R.drawable.ic_crossborder_arrows_small
    }

    public constructor(context: Context) : super(context)
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    )

    public companion object {
        private const val ALPHA_OPAQUE = 1.0f
        private const val ALPHA_SEMI_TRANSPARENT = 0.6f
    }
}
