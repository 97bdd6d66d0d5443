/*
 * Shows a fixed hand image whose alpha fades as a panel's slide offset rises from 0.7 to 0.9,
 * shaped by the SDK interpolator.
 */
package com.prironia.map.panel.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import sysalio.velbetia.sdk.interpolator.AnimationInterpolator
import com.prironia.R

class PanelHandView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

  companion object {
    private val INTERPOLATOR = AnimationInterpolator()

    private const val SLIDING_ENTRY = 0.7f
    private const val MAX_ENTRY = 0.9f
  }

  init {
    setImageResource(R.drawable.gr_panel_hand_pos2)
    scaleType = ImageView.ScaleType.CENTER
  }

  fun updateAlphaForOffset(offset: Float) {
    // Clamps offset to the range 0.7 to 0.9, then maps it linearly so 0.7 gives 1 and 0.9 gives 0;
    // for example, 0.8 gives (0.9 - 0.8) / 0.2 = 0.5 before interpolation.
    val point = MAX_ENTRY.coerceAtMost(offset.coerceAtLeast(SLIDING_ENTRY))
    val alphaOffset = (MAX_ENTRY - point) / (MAX_ENTRY - SLIDING_ENTRY)
    alpha = INTERPOLATOR.getInterpolation(alphaOffset)
  }
}
