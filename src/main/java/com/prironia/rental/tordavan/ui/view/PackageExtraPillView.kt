/*
 * Shows one bookable extra as a small pill with an icon and a checkmark. A checkable extra shows
 * the checkmark and full opacity when checked, or hides the checkmark and dims the pill when
 * unchecked. A single-category extra always shows the checkmark and does not change the opacity.
 */
package com.prironia.rental.tordavan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import sysalio.velbetia.sdk.databinding.ViewPackageExtraPillBinding
import sysalio.velbetia.sdk.ui.layoutInflater
import com.prironia.R
import com.prironia.pricing.data.BookableExtra
import com.prironia.pricing.data.Icon

class PackageExtraPillView : FrameLayout {

    companion object {
        private const val ALPHA_OPAQUE = 1f
        private const val ALPHA_SEMI_TRANSPARENT = 0.6f
    }

    /**
     * Inflates the layout with this view as the parent.
     */
    private val viewBinding: ViewPackageExtraPillBinding = ViewPackageExtraPillBinding.inflate(context.layoutInflater, this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Exhaustive over Icon, so adding an Icon value needs a branch here.
     */
    @get:DrawableRes
    private val BookableExtra.smallIconRes: Int
        get() = when (icon) {
            Icon.NEW -> R.drawable.ic_24dp_abo_new_extra
            Icon.CROSSBORDER_ARROWS -> R.drawable.ic_24dp_abo_cross_border
            Icon.SHIELD -> R.drawable.ic_24dp_abo_shield
            Icon.SHIELD_PLUS -> R.drawable.ic_24dp_abo_shield_plus
        }

    fun setCheckableExtra(benefit: BookableExtra, isChecked: Boolean) {
        with(viewBinding) {
            checkmark.isVisible = isChecked
            iconSmall.setImageResource(benefit.smallIconRes)
            // The whole pill is dimmed, not only its icon.
            alpha = when (isChecked) {
                true -> ALPHA_OPAQUE
                false -> ALPHA_SEMI_TRANSPARENT
            }
        }
    }

    fun setSingleCategoryExtra(benefit: BookableExtra) {
        with(viewBinding) {
            checkmark.isVisible = true
            iconSmall.setImageResource(benefit.smallIconRes)
        }
    }
}
