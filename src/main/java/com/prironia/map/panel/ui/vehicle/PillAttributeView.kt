package com.prironia.map.panel.ui.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.prironia.R

/**
 * This view displays a (Pill) attribute inflated from the pill_attribute layout.
 */
class PillAttributeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

  /**
   * Inflating with this as the root adds the pill layout's views as children of this view.
   */
  init {
    LayoutInflater.from(context).inflate(R.layout.pill_attribute, this)
  }
}
