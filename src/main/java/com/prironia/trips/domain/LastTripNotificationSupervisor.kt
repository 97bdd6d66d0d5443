package com.prironia.trips.domain

import sysalio.velbetia.sdk.dagger.Lazy
import sysalio.velbetia.sdk.extensions.filterPresent
import sysalio.velbetia.sdk.preferences.PreferenceWrapper
import sysalio.velbetia.sdk.rx.Scheduler
import sysalio.velbetia.sdk.supervisor.Supervisor

import com.prironia.communication.notifications.NotificationUtil
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trips.data.CurrentMonthPaymentsProvider
import com.prironia.trips.model.LastTrip
import com.prironia.trips.model.AlnoLiaOverviewGroup

import org.threeten.bp.ZonedDateTime

/**
 * Supervises Last Trip Notifications. Takes care to show each notification once.
 */

class LastTripNotificationSupervisor(
        private val currentMonthPaymentsProvider: CurrentMonthPaymentsProvider,
        private val sharedPreferences: Lazy<PreferenceWrapper>,
        private val notificationUtil: Lazy<NotificationUtil>,
        private val mainThread: Scheduler,
        private val startupScheduler: Scheduler
) : Supervisor {

    companion object {

        /**
         * Returns the first trip in alnoLia order that passes isRecentTrip, or empty if the group
         * is empty or no trip qualifies; only one trip is picked per emission even when several
         * are recent.
         */
        fun findTripToNotify(preferenceWrapper: PreferenceWrapper, monthlyPayments: AlnoLiaOverviewGroup): Optional<LastTrip> {
            if(monthlyPayments.isEmpty()) return Optional.empty()
            // The stored value is the epoch millis of the last notified trip's createdTime; it
            // defaults to 0 when never set, so any trip from the past day qualifies.
            val lastTripNotificationTime = preferenceWrapper["LAST_TRIP_NOTIFICATION", 0L]
            return monthlyPayments.alnoLia
                    .find { trip -> isRecentTrip(lastTripNotificationTime, trip.createdTime) }
                    .toOptional()
        }

        // A trip is recent if it was created within the last day and after the last notification was shown.
        private fun isRecentTrip(lastNotificationTime: Long, createdTime: ZonedDateTime): Boolean {
            // Example: a trip created 10 hours ago with createdTime millis 5000 passes only if the
            // stored value is below 5000; the strict comparison keeps an already notified trip
            // from passing again.
            return createdTime.isAfter(ZonedDateTime.now().minusDays(1)) && createdTime.toInstant().toEpochMilli() > lastNotificationTime
        }
    }

    /**
     * Asks the provider to refresh; this method does not look for trips itself.
     */
    fun refresh() {
        currentMonthPaymentsProvider.refresh()
    }

    override fun start() {
        // Each emission of current-month payments is checked on mainThread, while the subscription
        // is set up on startupScheduler; only present results reach the subscriber.
        currentMonthPaymentsProvider
                .getCurrentMonthPayments()
                .observeOn(mainThread)
                .map { latestAlnoLia -> findTripToNotify(sharedPreferences.get(), latestAlnoLia) }
                .filterPresent()
                .subscribeOn(startupScheduler)
                .subscribeObservableStrictly { trip ->
                    sharedPreferences.get()["LAST_TRIP_NOTIFICATION"] = trip.createdTime.toInstant().toEpochMilli()
                    // The timestamp is saved before the notification is shown, so later emissions
                    // skip this trip and any trip created at or before it.
                    notificationUtil.get().showLastTripNotification(trip)
                }

    }
}
