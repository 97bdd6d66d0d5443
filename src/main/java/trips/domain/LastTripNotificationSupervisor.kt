package trips.domain

import javax.inject.Singleton
import framework.Startable as Supervisor
import javax.inject.Provider
import communication.notifications.NotificationUtil
import payments.PaymentsService
import rx.extensions.filterNotEmpty as filterEmpty
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly
import storage.SharedPreferenceWrapper as PreferenceWrapper
import trips.model.LastTrip
import trips.model.AlnoLiaOverviewGroup
import io.reactivex.rxjava3.core.Scheduler
import org.threeten.bp.ZonedDateTime

@Singleton
class LastTripNotificationSupervisor(
	private val payments: PaymentsService,
	private val sharedPreferences: Provider<PreferenceWrapper>,
	private val notificationUtil: Provider<NotificationUtil>,
	private val mainThread: Scheduler,
	private val startupScheduler: Scheduler
) : Supervisor {
	/**
	 * Each payments emission is reduced on mainThread to at most one trip to notify about, and
	 * only present results reach the subscriber.
	 */
	override fun start() {
		val o = payments.observe()
			.observeOn(mainThread)
			.map { findLastTripToNotify(sharedPreferences.get(), it) }
			.filterEmpty()
		// The trip's time is saved before the notification is shown, so a later emission with the
		// same trip fails the strictly-greater check and does not notify twice.
		o.subscribeOn(startupScheduler).subscribeStrictly(onNext = {
			sharedPreferences.get().putLong("LAST_TRIP_NOTIFICATION", it.createdTime.toInstant().toEpochMilli())
			notificationUtil.get().show(NotificationUtil.Notification.Rental(it))
		})
	}

	companion object {
		/**
		 * An empty group and a group with no qualifying trip both give an empty Optional.
		 */
		fun findLastTripToNotify(preferenceWrapper: PreferenceWrapper, monthlyPayments: AlnoLiaOverviewGroup): Optional<LastTrip> {
			return monthlyPayments.takeUnless { it.isEmpty() }
				?.let { payments ->
					val lastTripNotification = preferenceWrapper.getLong("LAST_TRIP_NOTIFICATION", 0L)
					// A missing preference reads as 0, so any trip from the last day qualifies,
					// and the first one in alnoLia order wins.
					payments.alnoLia
						.firstOrNull { isRecentTrip(lastTripNotification, it.createdTime) }
						.toOptional()
				} ?: Optional.empty()
		}

		private fun isRecentTrip(lastNotificationEpochMillis: Long, dateTime: ZonedDateTime): Boolean {
			// Both bounds are strict, so a trip at 1000 millis is rejected when 1000 is stored,
			// and so is a trip exactly one day old.
			return dateTime.isAfter(ZonedDateTime.now().minusDays(1)) && dateTime.toInstant().toEpochMilli() > lastNotificationEpochMillis
		}
	}

}
