/*
 * Closes the confirmation activity a fixed time after the transition it listens to ends, and calls
 * AnimationState.setRunning(false) at that moment. Every other callback does nothing, so a
 * cancelled transition schedules no finish.
 */
package com.prironia.reservation.confirmation.ui

import android.os.Handler
import android.transition.Transition
import sysalio.velbetia.sdk.state.AnimationState

class TransitionEndListener(private val handler: Handler, private val activity: ReservationConfirmationActivity) : Transition.TransitionListener {
    override fun onTransitionResume(transition: Transition) = Unit

    override fun onTransitionPause(transition: Transition) = Unit

    override fun onTransitionCancel(transition: Transition) = Unit

    override fun onTransitionEnd(transition: Transition) {
        // Runs either from the end callback or directly from onCreate when the activity is
        // recreated; the finish is posted on the given handler, which with the main looper runs it
        // 1200 ms later on the main thread.
        AnimationState.setRunning(false)
        handler.postDelayed({ finishActivity(activity) }, activityFinishDelay)
    }

    override fun onTransitionStart(transition: Transition) = Unit

    private companion object {
        private const val activityFinishDelay = 1200L

        /**
         * finishAfterTransition lets the window's return transitions play before the activity goes
         * away.
         */
        private fun finishActivity(activity: ReservationConfirmationActivity) {
            activity.finishAfterTransition()
        }
    }
}
