/*
 * Runs as queued background work that blocks until the presenter supplies the reservation state,
 * then posts that state to the main thread, where updateState shows or hides the notification. The
 * companion enqueues work under a fixed job id, and onCreate injects the presenter and handler
 * before any work runs.
 */
package com.prironia.reservation.notification.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.core.app.JobIntentService

import com.prironia.di.component.Injector

import javax.inject.Inject

class ReservationNotificationService : JobIntentService(), ReservationNotificationView {

    companion object {
        /**
         * Kept in the companion so every instance posts its results from the worker thread to the
         * main looper.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Passed as the job id on every enqueue of this service.
         */
        private var notificationId = 101

        fun start(context: Context) {
            enqueueWork(context,
                        ReservationNotificationService::class.java,
                        notificationId,
                        createIntent(context))
        }

        private fun createIntent(context: Context): Intent =
            Intent(context, ReservationNotificationService::class.java)
    }

    @Inject
    lateinit var reservationNotificationPresenter: ReservationNotificationPresenter

    @Inject
    lateinit var reservationNotificationHandler: ReservationNotificationHandler

    override fun onHandleWork(intent: Intent) {
        // Blocks the worker thread until the state is available, so the notification changes only
        // after that state has arrived.
        reservationNotificationPresenter.state()
            .toBlocking()
            .value()
            .let { state ->
                mainHandler.post { updateState(state) }
            }
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must follow super.onCreate() and precede any onHandleWork, which reads both
        // injected fields.
        Injector.from(this).inject(this)
    }

    override fun updateState(state: ReservationNotificationView.ReservationNotificationState) {
        if (state.isActive) {
            reservationNotificationHandler.show(state.notification)
        } else {
            reservationNotificationHandler.hide()
        }
    }
}
