/*
 * A list row with primary and secondary text, two value texts, an optional icon, a chevron and a
 * progress bar, all inflated from a binding attached to this layout. The init block reads styled
 * XML attributes and routes them through setData, the same entry point that code uses. It then
 * applies the optional text size and the click background. setData sets every field, so each call
 * resets whatever it is not given: texts hide, the icon hides and the chevron goes away.
 */
package com.prironia.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.contexts.layoutInflater
import sysalio.velbetia.sdk.databinding.LayoutMasterDetailBinding
import sysalio.velbetia.sdk.imageloading.GlideOptions
import sysalio.velbetia.sdk.views.findActivity
import com.bumptech.glide.Glide
import com.prironia.R

class MasterDetailTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  LinearLayout(context, attrs, defStyleAttr) {

  private val viewBinding = LayoutMasterDetailBinding.inflate(context.layoutInflater, this , true)

  init {
    layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    context.theme.obtainStyledAttributes(attrs, R.styleable.MasterDetailTextView, 0, 0).apply {
      // The TypedArray is recycled in finally, so it is returned even if reading an attribute
      // throws.
      try {
        val primaryText = getString(4)
        val primaryValueText = getString(6)
        val secondaryText = getString(8)
        val secondaryValueText = getString(7)
        val icon = getResourceId(2, 0)
        val iconTintColor = getResourceId(3, 0)
        // A negative size means the attribute was not set
        val primaryTextSize = getDimension(5, -1f)
        val primaryTextSizePx = if (primaryTextSize < 0) null else primaryTextSize
        val chevronVisibility = getBoolean(1, false)
        val clickableBackgroundEffect = getBoolean(0, true)
        setData(primaryText,
          primaryValueText,
          secondaryText,
          secondaryValueText,
          icon,
          iconTintColor,
          chevronVisibility)
        setPrimaryTextSize(primaryTextSizePx)
        setClickBackgroundEffect(clickableBackgroundEffect)
      } finally {
        recycle()
      }
    }
  }

  /**
   * Only ever adds the selector background; false leaves whatever background the view already has.
   */
  private fun setClickBackgroundEffect(clickableBackgroundEffect: Boolean) {
    if (clickableBackgroundEffect)
      setBackgroundResource(R.drawable.background_list_selector)
  }

  /**
   * Null keeps the size from the layout. The value is applied in pixels because getDimension has
   * already converted it.
   */
  private fun setPrimaryTextSize(primaryTextSize: Float?) {
    primaryTextSize?.let { viewBinding.primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
      it) }
  }

  /**
   * Asks for one more slot in the drawable state array than the caller requested.
   */
  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    return super.onCreateDrawableState(extraSpace + 1)
  }

  /**
   * A colorId of 0 removes any earlier tint, and an iconId of 0 hides the image. The tint is
   * updated even when the icon ends up hidden.
   */
  fun setIcon(iconId: Int, @ColorRes colorId: Int = 0) {
    if (colorId != 0) {
      viewBinding.primaryImageView.setColorFilter(ContextCompat.getColor(context, colorId))
    } else {
      viewBinding.primaryImageView.clearColorFilter()
    }
    if (iconId == 0) {
      viewBinding.primaryImageView.visibility = View.GONE
    } else {
      viewBinding.primaryImageView.visibility = View.VISIBLE
      viewBinding.primaryImageView.setImageResource(iconId)
    }

  }

  /**
   * Always shows the image and leaves in place any tint set by the other overload. Glide is tied
   * to the activity found from this view, and with a null placeholderId the request is built
   * without a placeholder.
   */
  fun setIcon(url: String, @DrawableRes placeholderId: Int? = null) {
    viewBinding.primaryImageView.visibility = View.VISIBLE
    Glide.with(findActivity()).run {
      (placeholderId?.let { load(url).placeholder(it) } ?: load(url)).apply(GlideOptions.ISO_ICON)
        .into(viewBinding.primaryImageView)
    }
  }

  fun setPrimaryText(primaryText: String?) {
    setTextOrHide(viewBinding.primaryTextView, primaryText)
  }

  fun setSecondaryText(secondaryText: String?) {
    setTextOrHide(viewBinding.secondaryTextView, secondaryText)
  }

  /**
   * Unlike the other text setters, null or empty text leaves this view visible and just blank.
   */
  fun setValueText(valueText: String?) {
    viewBinding.valueTextView.text = valueText
  }

  fun setSecondaryValueText(secondaryValueText: String?) {
    setTextOrHide(viewBinding.valueSecondaryTextView, secondaryValueText)
  }

  fun setData(primaryText: String? = null,
              secondaryText: String? = null,
              valueText: String? = null,
              secondaryValueText: String? = null,
              iconId: Int = 0,
              @ColorRes iconColorId: Int = 0,
              showChevron: Boolean = false) {
    setPrimaryText(primaryText)
    setSecondaryText(secondaryText)
    setValueText(valueText)
    setSecondaryValueText(secondaryValueText)
    setIcon(iconId, iconColorId)
    setChevronVisibility(showChevron)
  }

  fun setPrimaryTextColor(@ColorRes color: Int) {
    viewBinding.primaryTextView.setTextColor(ContextCompat.getColor(context, color))
  }

  fun setSecondaryLaneColor(@ColorRes color: Int) {
    with(ContextCompat.getColor(context, color)) {
      viewBinding.secondaryTextView.setTextColor(this)
      viewBinding.valueSecondaryTextView.setTextColor(this)
    }
  }

  /**
   * Null and empty strings both collapse the view with GONE, so it takes no space in the row.
   */
  private fun setTextOrHide(textView: TextView, text: String?) {
    if (text.isNullOrEmpty()) {
      textView.visibility = View.GONE
    } else {
      textView.visibility = View.VISIBLE
      textView.text = text
    }
  }

  fun setChevron(@DrawableRes chevron: Int) {
    viewBinding.chevron.setImageResource(chevron)
  }

  fun setChevronToDefault() {
    viewBinding.chevron.setImageResource(R.drawable.ic_chevron_right_24dp)
  }

  fun setChevronVisibility(visible: Boolean) {
    viewBinding.chevron.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Covers only the icon and the primary and secondary texts. The value texts, chevron and
   * progress bar keep their enabled state.
   */
  fun setButtonEnable(enable: Boolean) {
    isClickable = enable
    viewBinding.primaryImageView.isEnabled = enable
    viewBinding.primaryTextView.isEnabled = enable
    viewBinding.secondaryTextView.isEnabled = enable
  }

  fun setProgressBarVisibility(visible: Boolean) {
    viewBinding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Because setData resets every other field, this call also hides the secondary texts, icon and
   * chevron. The caption size is applied afterwards and stays for later setData calls, which never
   * touch text size.
   */
  fun setPrimarySmallText(primaryText: String, valueText: String) {
    setData(
      primaryText = primaryText,
      valueText = valueText
    )
    viewBinding.primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
      resources.getDimension(R.dimen.text_size_caption))
  }

  fun seteMasterLaneTypeface(typeface: Typeface) {
    viewBinding.primaryTextView.typeface = typeface
    viewBinding.valueTextView.typeface = typeface
  }
}
