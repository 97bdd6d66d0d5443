/*
 * Shows a rent button whose label swaps for a progress spinner while a rental runs, and which
 * ignores touches in that loading state. Only startLoading and stopLoading set the inProgress
 * flag, and setInProgress and setIdle call them; dispatchTouchEvent reads the flag. The
 * reservation flag comes from the reservationButton XML attribute and controls both the spinner
 * tint and whether the activated highlight is toggled.
 */
package com.prironia.map.panel.ui.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import sysalio.velbetia.sdk.databinding.RentalButtonBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import com.prironia.R

class RentalButton
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = RentalButtonBinding.inflate(context.layoutInflater, this)
    // State
    private var inProgress = false
    private var reservation = false

    init {
        // Label text comes from the button_text attribute; the TypedArray is recycled once read.
        context.obtainStyledAttributes(attrs, R.styleable.RentalButton, defStyleAttr, 0).apply {
            viewBinding.label.text = getString(R.styleable.RentalButton_button_text)
            reservation = getBoolean(R.styleable.RentalButton_reservationButton, false)
            recycle()
        }

        // Non-reservation buttons tint the spinner white with SRC_IN; reservation buttons keep its
        // default color.
        if (!reservation) viewBinding.progress.indeterminateDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, android.R.color.white), BlendModeCompat.SRC_IN))
        // The button starts with the label visible and touches allowed.
        stopLoading()
    }

    private fun setText(text: Int) {
        viewBinding.label.setText(text)
    }

    private fun startLoading() {
        viewBinding.label.visibility = View.GONE
        viewBinding.progress.visibility = View.VISIBLE
        inProgress = true
    }

    private fun stopLoading() {
        viewBinding.label.visibility = View.VISIBLE
        viewBinding.progress.visibility = View.GONE
        inProgress = false
    }

    // Touches are swallowed while loading
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean = if (inProgress) false else super.dispatchTouchEvent(ev)

    // Mirrors activated onto the label so it can style itself from that state; the isActivated
    // assignments below route through here.
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        viewBinding.label.isActivated = activated
    }

    fun setIdle() {
        stopLoading()
        // Idle always resets the label to the rent string, replacing any text set from XML.
        setText(R.string.rent)

        // Reservation buttons drop the activated highlight when idle and show it while loading.
        if (reservation) isActivated = false
    }

    fun setInProgress() {
        startLoading()
        if (reservation) isActivated = true
    }
}
