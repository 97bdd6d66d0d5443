/*
 * Draws a circular reservation countdown from an inflated layout. The layout holds the remaining
 * minutes, a unit label and a progress bar showing the remaining share of the total reservation
 * time. At the alert threshold or below, the text and the progress tint switch to the negative
 * colour. Subclasses reuse handleReservedState from their own updateState, and this class's
 * updateState shows the view for Reserved and hides it for NoReservation.
 */
package com.prironia.map.countdown

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

import sysalio.velbetia.sdk.countdown.CountdownState
import sysalio.velbetia.sdk.databinding.ViewRoundedCountDownBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.lifecycle.StateReceiver

import com.prironia.R
import com.prironia.reservation.model.ReservedVehicle

open class RoundedCountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StateReceiver<CountdownState> {

    private val viewBinding: ViewRoundedCountDownBinding

    init {
        // Passing true attaches the inflated layout directly to this frame, so the binding's views
        // are the ones on screen.
        viewBinding = ViewRoundedCountDownBinding.inflate(context.layoutInflater, this, true)
    }

    protected fun handleReservedState(reservedVehicle: ReservedVehicle) {
        val reservation = reservedVehicle.reservation
        val remainingMinutes = reservation.remainingMinutes

        val textColorResId: Int
        val progressColorResId: Int
        // The threshold is inclusive: 5 minutes left uses the alert colour, 6 does not.
        if (remainingMinutes <= ALERT_RESERVATION_TIME) {
            textColorResId = R.color.negative_300
            progressColorResId = R.color.negative_300
        } else {
            textColorResId = 2131099676
            progressColorResId = 2131099690
        }

        val textColor = ContextCompat.getColor(context, textColorResId)
        val progressColor = ContextCompat.getColor(context, progressColorResId)

        viewBinding.countdownMinutes.setTextColor(textColor)
        viewBinding.countdownUnit.setTextColor(textColor)

        viewBinding.countdownMinutes.text = remainingMinutes.toString()

        // Integer arithmetic truncates: 12 of 20 minutes gives 1200/20 = 60, and 7 of 30 gives
        // 700/30 = 23.
        val progress = remainingMinutes * 100 / reservation.totalReservationMinutes
        // From API 24 setProgress can animate the change; older versions set the value directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewBinding.countdownProgress.setProgress(progress, true)
        } else {
            viewBinding.countdownProgress.progress = progress
        }
        // The cast throws unless the progress drawable is a LayerDrawable. Only the layer at index
        // 1 is tinted, so the other layers keep their colours.
        val progressDrawable = viewBinding.countdownProgress.progressDrawable
        (progressDrawable as LayerDrawable).getDrawable(1).setTint(progressColor)
    }

    override fun updateState(state: CountdownState) {
        when (state) {
            is CountdownState.Reserved -> {
                visibility = VISIBLE
                handleReservedState(state.reservedVehicle)
            }
            is CountdownState.NoReservation -> visibility = GONE
        }
    }

    companion object {
        /**
         * Remaining minutes at or below this value trigger the alert colours.
         */
        private const val ALERT_RESERVATION_TIME = 5
    }
}
