/*
 * Shows a full-screen confirmation with the reservation's remaining time, runs the configured
 * entry and shared element transitions, and closes itself after the shared element enter
 * transition ends. Launcher hands out at most one intent until the shown activity is destroyed.
 * onCreate reads the reservation back from that intent's extra, and a TransitionEndListener
 * schedules the finish. Back presses are ignored, so the scheduled finish is the way out of the
 * screen.
 */
package com.prironia.reservation.confirmation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.prironia.R
import com.prironia.databinding.ActivityReservationConfirmationBinding
import com.prironia.reservation.model.Reservation
import com.prironia.utils.extension.setFullscreen
import com.prironia.utils.view.contextOf
import com.prironia.utils.view.lifecycleBinding
import sysalio.velbetia.sdk.intent.deserialize
import sysalio.velbetia.sdk.transition.loadTransition
import sysalio.velbetia.sdk.w8.b

class ReservationConfirmationActivity : b() {

    companion object Launcher {
        private const val EXTRA_RESERVATION = "EXTRA_RESERVATION"

        /**
         * Set when an intent is handed out and cleared in onDestroy; it lives in the companion, so
         * every instance in the process shares it.
         */
        private var confirmationShown: Boolean = false

        /**
         * Returns null while a confirmation is already out, so a second call before onDestroy gets
         * nothing and callers must handle null.
         */
        fun createIntent(context: Context, reservation: Reservation): Intent? {
            return if (!confirmationShown) {
                confirmationShown = true
                Intent(context, ReservationConfirmationActivity::class.java)
                    .putExtra(EXTRA_RESERVATION, reservation)
            } else {
                null
            }
        }
    }

    private val viewBindingDelegate = lifecycleBinding(ActivityReservationConfirmationBinding::inflate)

    private val viewBinding by viewBindingDelegate

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()

        // The reservation must have been put under EXTRA_RESERVATION, as createIntent does.
        val reservation = intent.deserialize<Reservation>(EXTRA_RESERVATION)

        // Overnight reservations show hours and minutes, so 2 and 15 render as "2 <hours> 15
        // <minutes>" with the localized words; every other reservation shows only
        // remainingMinutes.
        when (val specialReservation = reservation.specialReservation) {
            is Reservation.SpecialReservation.Overnight ->
                viewBinding.remainingTimeText.text = "${specialReservation.remainingHoursOvernight} ${viewBinding.contextOf.getString(R.string.reservation_confirmation_hours)} " +
                        "${specialReservation.remainingMinutesOvernight} ${getString(R.string.reservation_confirmation_minutes)}"
            else ->
                viewBinding.remainingTimeText.text = "${reservation.remainingMinutes} ${getString(R.string.reservation_confirmation_minutes)}"
        }

        window.run {
            // One loaded entry transition is cloned twice so that the enter copy waits 300 ms
            // while the return copy starts at once; a start delay set on one clone leaves the
            // other unchanged.
            val entryTransition = loadTransition(this@ReservationConfirmationActivity, R.transition.reservation_confirmation_entry)

            enterTransition = entryTransition.clone().apply {
                startDelay = 300
            }

            returnTransition = entryTransition.clone().apply {
                startDelay = 0
            }

            val sharedTransition = loadTransition(this@ReservationConfirmationActivity, R.transition.reservation_confirmation_shared)
            // The enter transition is the loaded instance itself, and it is the one that later
            // gets the end listener; the return transition is a clone delayed by 450 ms.
            sharedElementEnterTransition = sharedTransition
            sharedElementReturnTransition = sharedTransition.clone().apply {
                startDelay = 450
            }
        }

        setResult(5)
        val handler = Handler(Looper.getMainLooper())
        val transitionListener = TransitionEndListener(handler, this)
        val sharedElementTransition = window.sharedElementEnterTransition
        // Closing is driven by the end of the shared element enter transition, which does not run
        // again when the activity is recreated.
        if (savedInstanceState != null) {
            transitionListener.onTransitionEnd(sharedElementTransition)
        } else {
            sharedElementTransition.addListener(transitionListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        confirmationShown = false
    }

    /**
     * Back presses do nothing, so the screen closes only through the scheduled finish.
     */
    override fun onBackPressed() {}
}
