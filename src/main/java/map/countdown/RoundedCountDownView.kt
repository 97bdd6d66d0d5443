/*
 * Draws a reservation countdown as a circular progress ring with minute text, colored by urgency.
 * updateState shows the view for any Reservation and routes it through handleReservedState. Normal
 * and non-paid chargeable reservations get a remaining-time ring that switches to the alert color
 * at five minutes or less, with the blink animator cancelled. Paid reservations show elapsed
 * minutes and paid colors, with the blink started. Hide sets the view GONE, and subclasses reuse
 * handleReservedState to render into this same inflated card.
 */
package map.countdown

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import map.animations.blink.cancelIfStarted
import map.animations.blink.createBlinkAnimator
import map.animations.blink.startIfNotStarted
import com.google.android.material.progressindicator.CircularProgressIndicator
import ui.binding.ProgressCardBinding
import feature.map.countdown.R
import framework.StateView
import android.view.LayoutInflater
import kotlin.math.abs
import reservation.model.ReservedVehicle

open class RoundedCountDownView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StateView<CountdownState> {

    /**
     * Inflated with attachToRoot true, so the card becomes this FrameLayout's child.
     */
    private val viewBinding = ProgressCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Being lazy, the blink animator is built on the first cancel or start call, not at
     * construction.
     */
    private val progressAnimation: ObjectAnimator by lazy { viewBinding.progress.createBlinkAnimator() }

    companion object {
        private const val FILLED_PROGRESS = 0
        private const val ALERT_RESERVATION_TIME = 5
    }

    private fun handleNormalReservation(
            progress: Int,
            progressBarColorRes: Int,
            textColorRes: Int,
            remainingMinutes: Int
    ) {
        setCountdownColors(progressBarColorRes, textColorRes)
        setCountDownProgress(progress, remainingMinutes.toString())
    }

    private fun setCountDownProgress(
            progress: Int,
            minutes: String,
            isPaid: Boolean = false
    ) {
        // Paid reservations show a filled indicator; otherwise the remaining share is inverted.
        val interpolatedProgress = if (isPaid) {
            FILLED_PROGRESS
        } else {
            // Example: progress 60 stays 60 after coerceIn and becomes abs(60 - 100) = 40; 130
            // clamps to 100 and gives 0.
            abs(progress.coerceIn(0, 100) - 100)
        }
        // setProgress with an animate flag exists only from API 24 (N); older devices set the
        // value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewBinding.progress.setProgress(interpolatedProgress, true)
        } else {
            viewBinding.progress.progress = interpolatedProgress
        }
        viewBinding.subtitle.text = minutes
    }

    private fun setCountdownColors(progressBarColorRes: Int, textColorRes: Int) {
        val textColor = ContextCompat.getColor(context, textColorRes)
        val progressBarColor = ContextCompat.getColor(context, progressBarColorRes)

        viewBinding.subtitle.setTextColor(textColor)
        viewBinding.title.setTextColor(textColor)
        viewBinding.progress.setProgressBarColor(progressBarColor)
    }

    /**
     * Only the track, the background part of the ring, is colored; the indicator color is not
     * touched here.
     */
    private fun CircularProgressIndicator.setProgressBarColor(progressColor: Int) {
        trackColor = progressColor
    }

    private fun ReservedVehicle.toNormalReservation() {
        progressAnimation.cancelIfStarted()
        reservation.let {
            val remainingMinutes = it.remainingMinutes
            val textColorRes: Int
            var progressBarColorRes = R.color.countdown_progress

            // At exactly ALERT_RESERVATION_TIME (5) minutes the alert color applies, and text and
            // track both use it.
            if (remainingMinutes <= ALERT_RESERVATION_TIME) {
                textColorRes = R.color.countdown_alert
                progressBarColorRes = textColorRes
            } else {
                textColorRes = R.color.countdown_text
            }

            // Multiplying before dividing keeps integer precision. Example: 12 of 20 minutes left
            // gives 0 + 1200 / 20 = 60, which setCountDownProgress turns into 40.
            val progress = FILLED_PROGRESS + remainingMinutes * 100 / reservation.totalReservationMinutes

            handleNormalReservation(progress, progressBarColorRes, textColorRes, remainingMinutes)
        }

    }
    private fun toPaidRolloverReservation(
            rolloverReservation: CountdownState.Reservation.ChargeableReservation.PaidReservation
    ) {
        val progressBarColorRes = R.color.countdown_text
        val textColorRes: Int = R.color.countdown_paid
        val progress = if (rolloverReservation.maximumHours != 0 && rolloverReservation.elapsedTimeInMin != 0) rolloverReservation.elapsedTimeInMin / rolloverReservation.maximumHours * 100 else 0

        // The arguments arrive in the order (countdown_paid, countdown_text), so the track gets
        // countdown_paid and both text views get countdown_text.
        setCountdownColors(textColorRes, progressBarColorRes)
        // isPaid makes setCountDownProgress use FILLED_PROGRESS, and the subtitle shows elapsed
        // minutes rather than remaining ones.
        setCountDownProgress(progress, rolloverReservation.elapsedTimeInMin.toString(), isPaid = true)
        progressAnimation.startIfNotStarted()
    }

    init {
        // Starts the ring at FILLED_PROGRESS before any state arrives.
        viewBinding.progress.progress = FILLED_PROGRESS
    }


    /**
     * Protected so subclasses with their own updateState can reuse the rendering;
     * NonPaidReservation is drawn exactly like NormalReservation.
     */
    protected fun handleReservedState(state: CountdownState.Reservation) {
        when (state) {
            is CountdownState.Reservation.NormalReservation,
            is CountdownState.Reservation.ChargeableReservation.NonPaidReservation
            -> state.reservedVehicle.toNormalReservation()

            is CountdownState.Reservation.ChargeableReservation.PaidReservation
            -> toPaidRolloverReservation(state)
        }
    }

    override fun updateState(state: CountdownState) {
        when {
            state is CountdownState.Reservation -> {
                visibility = VISIBLE
                handleReservedState(state)
            }

            state is CountdownState.Hide -> visibility = GONE
        }
    }

}
