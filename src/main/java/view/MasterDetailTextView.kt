/*
 * A reusable row that inflates a ProgressItemBinding into itself and fills its title, summary,
 * status and footer texts, an optional tinted icon and a chevron badge. Construction reads the
 * MasterDetailTextView styleable attributes and passes them through the same public setters that
 * callers use later, so XML and code configure the row the same way. The String and resource-id
 * text setters hide their view when given nothing, while the value text is set directly. Icons
 * come either from a drawable resource with an optional color tint or from a URL loaded through
 * Glide.
 */
package view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import commonutils.extension.setTextOrHide as setTextOrGone
import commonutils.extension.setTextResourceOrHide as setTextOrGone
import core.base.R
import app.ui.binding2.ProgressItemBinding
import android.view.LayoutInflater

class MasterDetailTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init, so its children already exist when the init block applies the
     * attributes.
     */
    private val viewBinding = ProgressItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Initialized the attributes.
        val annotationsAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.MasterDetailTextView, 0, 0
        )

        // The finally block recycles the TypedArray even if a setter throws while applying the
        // values.
        try {
            // Get the data from the attributes.
            val masterText = annotationsAttributes.getString(R.styleable.MasterDetailTextView_primaryText)
            val masterValueText = annotationsAttributes.getString(R.styleable.MasterDetailTextView_valueText)
            val detailText = annotationsAttributes.getString(R.styleable.MasterDetailTextView_secondaryText)
            val detailValueText =
                annotationsAttributes.getString(R.styleable.MasterDetailTextView_valueSecondaryText)
            val iconResourceId = annotationsAttributes.getResourceId(R.styleable.MasterDetailTextView_icon, 0)
            val iconTintResourceId =
                annotationsAttributes.getResourceId(R.styleable.MasterDetailTextView_iconTint, 0)
            // -1 marks an absent attribute, and takeIf turns it into null so the title keeps its
            // layout size. A value such as 18sp arrives already converted to pixels by
            // getDimension, which is why setPrimaryTextSize uses the PX unit.
            val primaryTextSize = annotationsAttributes.getDimension(R.styleable.MasterDetailTextView_primaryTextSize, -1f)
                .takeIf { it >= 0f }

            // Set the data into the views.
            val hasChevron =
                annotationsAttributes.getBoolean(R.styleable.MasterDetailTextView_hasChevron, false)
            val hasClickBackgroundEffect =
                annotationsAttributes.getBoolean(R.styleable.MasterDetailTextView_clickBackgroundEffect, true)
            // Arguments follow setData's order of primary, secondary, value and secondary value,
            // so masterValueText goes to the status view and detailText to the summary.
            setData(masterText, detailText, masterValueText, detailValueText,
                iconResourceId, iconTintResourceId, hasChevron)
            setPrimaryTextSize(primaryTextSize)
            setClickBackgroundEffect(hasClickBackgroundEffect)
        } finally {
            annotationsAttributes.recycle()
        }
    }

    private fun setClickBackgroundEffect(hasClickBackgroundEffect: Boolean) {
        if (hasClickBackgroundEffect) {
            setBackgroundResource(R.drawable.bg_click_effect)
        }
    }

    private fun setPrimaryTextSize(textSizePx: Float?) {
        if (textSizePx != null) {
            viewBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        }
    }

    // Reserves one extra slot in the drawable state.
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return super.onCreateDrawableState(extraSpace + 1)
    }

    /**
     * Only the icon, title and summary follow the flag; the status, footer, badge and this view's
     * own enabled state are untouched.
     */
    fun setButtonEnable(enabled: Boolean) {
        isClickable = enabled
        viewBinding.icon.isEnabled = enabled
        viewBinding.title.isEnabled = enabled
        viewBinding.summary.isEnabled = enabled
    }

    fun setChevron(iconId: Int) {
        viewBinding.badge.setImageResource(iconId)
    }

    fun setChevronToDefault() {
        viewBinding.badge.setImageResource(R.drawable.ic_chevron)
    }

    fun setChevronVisibility(visible: Boolean) {
        viewBinding.badge.setVisibility(if (visible) VISIBLE else GONE)
    }

    /**
     * Every argument is applied, so omitted ones reset their part of the row: null texts hide the
     * title, summary and footer, iconId 0 hides the icon, and hasChevron defaults to hiding the
     * badge.
     */
    fun setData(
        primaryText: String? = null,
        secondaryText: String? = null,
        valueText: String? = null,
        valueSecondaryText: String? = null,
        iconId: Int = 0,
        iconTint: Int = 0,
        hasChevron: Boolean = false
    ) {
        setPrimaryText(primaryText)
        setSecondaryText(secondaryText)
        setValueText(valueText)
        setSecondaryValueText(valueSecondaryText)
        setIcon(iconId, iconTint)
        setChevronVisibility(hasChevron)
    }

    fun setIcon(iconId: Int, tintColor: Int = 0) {
        // tintColor is a color resource id resolved through ContextCompat; 0 clears any earlier
        // filter, so a reused row does not keep an old tint.
        if (tintColor != 0) {
            viewBinding.icon.setColorFilter(ContextCompat.getColor(context, tintColor))
        } else {
            viewBinding.icon.clearColorFilter()
        }
        if (iconId == 0) {
            viewBinding.icon.visibility = GONE
        } else {
            viewBinding.icon.visibility = VISIBLE
            viewBinding.icon.setImageResource(iconId)
        }
    }

    fun setMasterLaneTypeface(typeface: Typeface) {
        viewBinding.title.typeface = typeface
        viewBinding.status.typeface = typeface
    }

    /**
     * Goes through setData with defaults, so the summary, footer, icon and chevron are cleared
     * before the title shrinks to text_size_small.
     */
    fun setPrimarySmallText(primaryText: String, valueText: String) {
        setData(primaryText = primaryText, valueText = valueText)
        viewBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.text_size_small))
    }

    fun setPrimaryText(text: String?) {
        // Resolves to the String? overload of the two functions imported under the setTextOrGone
        // alias.
        viewBinding.title.setTextOrGone(text)
    }

    fun setPrimaryTextColor(color: Int) {
        viewBinding.title.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setProgressBarVisibility(visible: Boolean) {
        viewBinding.progress.setVisibility(if (visible) VISIBLE else GONE)
    }

    fun setSecondaryLaneColor(colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        viewBinding.summary.setTextColor(color)
        viewBinding.footer.setTextColor(color)
    }

    fun setSecondaryText(text: String?) {
        viewBinding.summary.setTextOrGone(text)
    }

    fun setSecondaryValueText(text: String?) {
        viewBinding.footer.setTextOrGone(text)
    }

    fun setValueText(text: String?) {
        // Unlike the other text setters, this one never hides the status view; null leaves it
        // showing empty text.
        viewBinding.status.setText(text)
    }

    fun setIcon(url: String, placeholderId: Int? = null) {
        // The icon is made visible before loading so that a placeholder, if given, shows. A color
        // filter set by the resource-based setIcon stays applied.
        viewBinding.icon.visibility = VISIBLE
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // later binds of the same URL can skip the network.
        Glide.with(context)
            .load(url)
            .let {
                if (placeholderId != null) {
                    it.placeholder(placeholderId)
                } else {
                    it
                }
            }
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(viewBinding.icon)
    }

    fun setPrimaryText(stringId: Int?) {
        // Resolves to the Int? overload, which takes a string resource id.
        viewBinding.title.setTextOrGone(stringId)
    }

    fun setSecondaryText(stringId: Int?) {
        viewBinding.summary.setTextOrGone(stringId)
    }
}
