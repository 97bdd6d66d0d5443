/*
 * Reports named events with session, city, location and push-permission data through BatmanApi,
 * but only while the app is in the foreground. onForeground reuses or creates a session id and
 * subscribes a pipeline. That pipeline follows the analytics-enabled flag and, while it is true,
 * turns each event pushed by trackEvent into a DTO. It then sends the DTO, retrying when
 * connectivity returns. onBackground disposes every pipeline and drops the session id, so the next
 * foreground period starts a fresh session.
 */
package com.prironia.analytics.bat

import sysalio.velbetia.sdk.analytics.FeatureAnalyticsRepo
import sysalio.velbetia.sdk.batman.BatmanApi
import sysalio.velbetia.sdk.city.CurrentCityProvider
import sysalio.velbetia.sdk.connectivity.NetworkConnectivityProvider
import sysalio.velbetia.sdk.lifecycle.AppForegroundListener
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.relay.EventRelay
import sysalio.velbetia.sdk.retry.retryWhenOnline
import sysalio.velbetia.sdk.rx.filterNotEmpty
import com.prironia.communication.notifications.NotificationUtil
import com.prironia.maps.model.LatLng
import com.prironia.model.Location
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeStrict
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import java.util.UUID
import java.util.concurrent.TimeUnit

class Batman(
        private val networkConnectivityProvider: NetworkConnectivityProvider,
        private val currentCityProvider: CurrentCityProvider,
        private val userLocationProvider: UserLocationProvider,
        private val batmanApi: BatmanApi,
        private val notificationUtil: NotificationUtil,
        private val scheduler: Scheduler,
        private val analyticsRepo: FeatureAnalyticsRepo
) : AppForegroundListener {

    /**
     * Null while in the background; set on the first onForeground and kept until onBackground.
     */
    private var sessionId: String? = null

    private val eventSubject = EventRelay.create<String>()

    /**
     * Holds the pipelines of the current foreground period so that onBackground can dispose them
     * all at once.
     */
    private val sessionEvents = CompositeDisposable()

    fun trackEvent(eventName: String) {
        eventSubject.accept(eventName)
    }

    /**
     * Sends the report through retryWhenOnline, giving it the connectivity stream so a failed send
     * can be retried.
     */
    private fun reportTracking(wrapper: BatmanDtoWrapper): Completable =
            retryWhenOnline(batmanApi.report(wrapper), networkConnectivityProvider.observeConnectivity(), "Batman")

    override fun onForeground() {
        // A second onForeground without an onBackground in between keeps the existing id rather
        // than creating a new one.
        val sessionId = sessionId ?: UUID.randomUUID().toString().also { sessionId = it }

        // Each call adds another subscription, and all of them stay active until clear() in
        // onBackground.
        sessionEvents.add(subscribeToEventTracking(sessionId))

        // Pushed only after the pipeline has been added.
        trackEvent("app_open")
    }

    override fun onBackground() {
        sessionEvents.clear()
        // Cleared so that the next onForeground generates a new UUID.
        sessionId = null
    }

    companion object {

        /**
         * distinctUntilChanged stops a repeated value from restarting the running branch.
         * switchMapCompletable disposes that branch when the flag flips. For example, true, true,
         * false starts analyticsEnabled once, then cancels it and runs analyticsDisabled.
         */
        fun toggleAnalytics(
                enabledAnalytics: Observable<Boolean>,
                analyticsEnabled: Completable,
                analyticsDisabled: Completable): Completable = enabledAnalytics.distinctUntilChanged()
                .switchMapCompletable {
                    when (it) {
                        true -> analyticsEnabled
                        false -> analyticsDisabled
                    }
                }


        /**
         * switchMapSingle drops a DTO still being built when a newer event arrives. For example,
         * two events within the 2-second city debounce produce only one report, for the second
         * event. flatMapCompletable lets the reports themselves run concurrently.
         */
        private fun reportAppOpenings(
                eventSubject: Observable<String>,
                createAppOpeningEvent: (String) -> Single<BatmanDtoWrapper>,
                reportTracking: (BatmanDtoWrapper) -> Completable
        ): Completable = eventSubject.switchMapSingle {
            createAppOpeningEvent(it)
        }.flatMapCompletable {
            reportTracking(it)
        }


        /**
         * Whole seconds since the epoch, truncated. For example, 2500 ms becomes 2.
         */
        private fun getCurrentTimestamp(): () -> Int = { (System.currentTimeMillis() / 1000.0).toInt() }

        /**
         * Returns a factory that zips the city and location singles for each event name and
         * unwraps both Optionals to nullable values. pushEnabled is fixed when the factory is
         * created, while the timestamp is read only once both values have arrived.
         */
        fun createAppOpeningEvent(
                sessionId: String,
                selectedCityId: Single<Optional<Int>>,
                userLocation: Single<Optional<LatLng>>,
                pushEnabled: Boolean,
                timestamp: () -> Int
        ): (String) -> Single<BatmanDtoWrapper> = { eventName ->
            Single.zip(
                    selectedCityId,
                    userLocation,
                    BiFunction<Optional<Int>, Optional<LatLng>, BatmanDtoWrapper>
                    { (selectedCityId), (userLocation) ->
                        buildDto(sessionId,
                                selectedCityId,
                                userLocation,
                                eventName = eventName,
                                currentTimestamp = timestamp(),
                                myNotificationsEnabled = pushEnabled)
                    })
        }

        // Waits for the current location to settle, then takes the id of its city
        fun getSelectedCityId(
                currentLocation: Observable<Optional<Location>>,
                scheduler: Scheduler
        ): Single<Optional<Int>> = currentLocation.debounce(2, TimeUnit.SECONDS, scheduler)
                .filterNotEmpty()
                .map { it.id.toInt().toOptional() }
                .firstOrError()
                .applyTimeout(scheduler)

        /**
         * Gives the user location 5 seconds, then falls back to an empty Optional, as it also does
         * on error.
         */
        fun getUserLocationOptional(userLocation: Single<Optional<LatLng>>, scheduler: Scheduler)
                = userLocation.applyTimeout(scheduler)


        // Falls back to an empty value on timeout or error
        private fun <T> Single<Optional<T>>.applyTimeout(scheduler: Scheduler): Single<Optional<T>> =
                timeout(5, TimeUnit.SECONDS, scheduler).onErrorReturn { Optional.empty<T>() }


        /**
         * Wraps exactly one BatmanDto in a list. A missing city or location stays null in the DTO.
         */
        private fun buildDto(
                sessionId: String,
                selectedCityId: Int?,
                userLocation: LatLng?,
                eventName: String,
                currentTimestamp: Int,
                myNotificationsEnabled: Boolean
        ): BatmanDtoWrapper = BatmanDtoWrapper(listOf(
                BatmanDto(
                        sessionId = sessionId,
                        event = eventName,
                        time = currentTimestamp,
                        selectedCityId = selectedCityId,
                        userLatitude = userLocation,
                        attributes = BatmanAttributes(
                                pushEnabled = myNotificationsEnabled
                        )
                )
        ))
    }

    /**
     * Notification permission is read once here, so a change during the foreground period shows up
     * only after the next onForeground.
     */
    private fun subscribeToEventTracking(sessionId: String): Disposable {
        val appOpeningEvent = createAppOpeningEvent(
                sessionId = sessionId,
                selectedCityId = getSelectedCityId(currentCityProvider.observeCurrentLocation(), scheduler),
                userLocation = getUserLocationOptional(userLocationProvider.getUserLocation(), scheduler),
                pushEnabled = notificationUtil.areNotificationsEnabled(),
                timestamp = getCurrentTimestamp()
        )
        val enabledAnalyticsAction = reportAppOpenings(
                eventSubject = eventSubject,
                createAppOpeningEvent = appOpeningEvent,
                reportTracking = ::reportTracking
        )
        // While analytics is disabled, this branch completes at once and never subscribes to the
        // event relay, so those events are not reported.
        val disabledAnalyticsAction = Completable.complete()
        return toggleAnalytics(
                enabledAnalytics = analyticsRepo.observeAnalyticsEnabled(),
                analyticsEnabled = enabledAnalyticsAction,
                analyticsDisabled = disabledAnalyticsAction
        ).subscribeStrict { }
    }
}
