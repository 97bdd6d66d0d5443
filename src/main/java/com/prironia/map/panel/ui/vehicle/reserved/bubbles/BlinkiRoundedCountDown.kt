/*
 * Shows a circular progress bar over a static image and keeps the layout's remaining-time labels
 * hidden. The init block hides those labels and the bar. Each setProgress call tints the bar, then
 * either shows it at the given value or hides it when the value is exactly 100.
 */
package com.prironia.map.panel.ui.vehicle.reserved.bubbles

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.databinding.RoundedCountDownBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.extensions.setProgressCompat
import com.prironia.R

class BlinkiRoundedCountDown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding: RoundedCountDownBinding =
        RoundedCountDownBinding.inflate(context.layoutInflater, this, true)

    fun setProgress(progress: Int) {
        // Resolved and applied again on every call. The progress drawable must be a LayerDrawable
        // with at least two layers, or the cast or the index lookup throws.
        val progressColor = ContextCompat.getColor(context, R.color.meadow_base_muted)

        // Tint the second layer of the progress drawable
        (viewBinding.reservationProgress.progressDrawable as LayerDrawable).getDrawable(1)
            .setTint(progressColor)

        // Exactly 100 hides the bar with INVISIBLE, which keeps its space, and resets it to 0. Any
        // other value, negatives included, is shown as given; for example, 40 shows the bar at 40.
        if (progress == 100) {
            viewBinding.reservationProgress.visibility = View.INVISIBLE
            viewBinding.reservationProgress.setProgressCompat(0, true)
        } else {
            viewBinding.reservationProgress.visibility = View.VISIBLE
            viewBinding.reservationProgress.setProgressCompat(progress, true)
        }
    }

    init {
        with(viewBinding) {
            remainingMinLabel.visibility = View.GONE
            remainingTime.visibility = View.GONE
            blinkiImage.visibility = View.VISIBLE
            // Stays GONE until the first setProgress call, so at first only the image shows.
            reservationProgress.visibility = View.GONE
        }
    }
}
