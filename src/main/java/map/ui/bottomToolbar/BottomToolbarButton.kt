/*
 * Draws a labeled icon whose label is underlined while the view is selected. Label text and icon
 * come from the BottomToolbarButton styleable attributes at construction; setSelected then
 * rewrites the label's spans each time selection changes.
 */
package map.ui.bottomToolbar

import android.content.Context
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.FrameLayout
import android.view.LayoutInflater
import feature.map.ui.R
import map.ui.binding.LabeledIconBinding

public class BottomToolbarButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  private val viewBinding: LabeledIconBinding = LabeledIconBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.BottomToolbarButton, 0, 0)
    try {
      val text = typedArray.getString(R.styleable.BottomToolbarButton_label)
      val icon = typedArray.getResourceId(R.styleable.BottomToolbarButton_icon, 0)

      viewBinding.label.text = text
      // getResourceId returns the default 0 when no icon attribute is set, so the icon view is
      // removed from layout instead of showing an empty image.
      if (icon == 0) {
        viewBinding.icon.visibility = GONE
      } else {
        viewBinding.icon.visibility = VISIBLE
        viewBinding.icon.setImageResource(icon)
      }
    } finally {
      // Runs even if reading an attribute throws, so the TypedArray is always released.
      typedArray.recycle()
    }
  }

  override fun setSelected(selected: Boolean) {
    super.setSelected(selected)
    underline(selected)
  }

  private fun underline(underline: Boolean) {
    val string = SpannableString.valueOf(viewBinding.label.text)

    if (underline) {
      string.setSpan(UnderlineSpan(), 0, string.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
      // Removes spans of every type, so any other styling on the label is dropped along with the
      // underline.
      val spans = string.getSpans(0, string.length, Any::class.java)
      spans.forEach { string.removeSpan(it) }
    }

    viewBinding.label.text = string
  }
}
