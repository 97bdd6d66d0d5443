/*
 * Batches analytics events and posts them to the Bat API while the app is in the foreground. Each
 * time the app comes to the foreground, a session id is created and a tracking subscription is
 * added. That subscription reads events from the repository, turns each batch into one wrapper,
 * and posts it with a retry that depends on connectivity. Each wrapper is tagged with the device
 * id, the session id, the push-notification flag, the current city id and the last location. The
 * city id and the location each fall back to empty after a timeout. trackEvent only adds an event
 * to the repository, so events are sent only while a tracking subscription exists.
 */
package com.prironia.analytics.bat

import sysalio.velbetia.sdk.bat.BatApi
import sysalio.velbetia.sdk.bat.BatAttributesBuilder
import sysalio.velbetia.sdk.bat.BatEventsRepository
import sysalio.velbetia.sdk.city.CurrentCityProvider
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.lifecycle.ForegroundListener
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.network.NetworkConnectivityProvider
import sysalio.velbetia.sdk.optional.OptionalFilter
import sysalio.velbetia.sdk.retry.retryWhenConnected
import com.prironia.communication.notifications.NotificationUtil
import com.prironia.maps.model.LatLng
import com.prironia.model.Location
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeCompletableStrictly
import com.prironia.security.HashedDeviceIdentifierProvider
import java.util.UUID
import java.util.concurrent.TimeUnit

class BatClient(
    private val networkConnectivityProvider: sysalio.velbetia.sdk.k30.a<NetworkConnectivityProvider>,
    private val currentCityProvider: sysalio.velbetia.sdk.k30.a<CurrentCityProvider>,
    private val userLocationProvider: sysalio.velbetia.sdk.k30.a<UserLocationProvider>,
    private val batApi: sysalio.velbetia.sdk.k30.a<BatApi>,
    private val notificationUtil: sysalio.velbetia.sdk.k30.a<NotificationUtil>,
    private val scheduler: sysalio.velbetia.sdk.k30.a<u>,
    private val deviceIdentifierProvider: sysalio.velbetia.sdk.k30.a<HashedDeviceIdentifierProvider>,
    private val batEventsRepository: BatEventsRepository
) : ForegroundListener {

    private val subscriptions = sysalio.velbetia.sdk.j40.a()
    /**
     * Holds a value only between onForeground and onBackground; it is null otherwise.
     */
    private var sessionId: String? = null

    private fun postWrapper(wrapper: BatmanDtoWrapper): sysalio.velbetia.sdk.i40.a {
        return batApi.get().sendEvents(wrapper)
            .retryWhenConnected(networkConnectivityProvider.get().observeConnectivity(), "Batman")
    }

    private fun subscribeToEventTracking(sessionId: String): b {
        // The device id and the push flag below are read once per subscription, so a change while
        // the app is in the foreground only shows up after the next onForeground.
        val deviceId: String = deviceIdentifierProvider.get().deviceId()

        val currentCity: n<Optional<Location>> = currentCityProvider.get().observeCurrentCity()

        val cityId = observeCityId(currentCity, scheduler.get())

        val position: v<Optional<LatLng>> = userLocationProvider.get().lastUserLocation()

        val pos = observeUserLocation(position, scheduler.get())

        val mapper = createEventMapper(
            deviceId = deviceId,
            sessionId = sessionId,
            selectedCityId = cityId,
            userLocation = pos,
            pushEnabled = notificationUtil.get().areNotificationsEnabled()
        )

        // Each list of events from the repository is passed through the mapper and then posted
        // with postWrapper.
        return batEventsRepository.observeEvents()
            .s1(mapper)
            .l0(::postWrapper)
            .subscribeCompletableStrictly { }
    }

    /**
     * The timestamp is taken when the event is added, not when it is sent, so events sent late
     * keep their original time.
     */
    fun trackEvent(eventName: String, attributes: Map<String, String> = emptyMap()) {
        val event = BatEvent(
            eventName = eventName,
            attributes = attributes,
            currentTimestamp = currentTimestampProvider()
        )
        batEventsRepository.addEvent(event)
    }

    override fun onBackground() {
        subscriptions.e()
        // Clearing the id here means the next onForeground always generates a new UUID, giving one
        // session per foreground period.
        sessionId = null
    }

    override fun onForeground() {
        // The id is reused only if onForeground runs twice without an onBackground in between.
        val sessionId = this.sessionId ?: UUID.randomUUID().toString().also { this.sessionId = it }
        subscriptions.b(subscribeToEventTracking(sessionId))
        // The app_open event is added after the tracking subscription, so it goes into the new
        // session.
        trackEvent("app_open")
    }

    companion object {

        // Falls back to an empty value when nothing arrives within five seconds or on error.
        private fun <T> applyTimeout(source: v<Optional<T>>, scheduler: u): v<Optional<T>> =
            source.T(5L, TimeUnit.SECONDS, scheduler)
                .K { Optional.empty<T>() }

        fun observeCityId(
            currentLocation: n<Optional<Location>>,
            scheduler: u
        ): v<Optional<Int>> {
            val firstCity = OptionalFilter.filterPresent(currentLocation.A(2, TimeUnit.SECONDS, scheduler))
            // The id of the first present location is turned into an Int and wrapped in an
            // Optional.
            val cityId = firstCity.E0 { it.id.toInt().toOptional() }.g0()
            return applyTimeout(cityId, scheduler)
        }

        fun observeUserLocation(
            userLocation: v<Optional<LatLng>>,
            scheduler: u
        ): v<Optional<LatLng>> {
            return applyTimeout(userLocation, scheduler)
        }

        /**
         * Converts milliseconds to whole seconds; for example, 1_700_000_000_999 ms becomes
         * 1_700_000_000.
         */
        private val currentTimestampProvider: () -> Int = {
            (System.currentTimeMillis() / 1000.0).toInt()
        }

        fun createEventMapper(
            deviceId: String,
            sessionId: String,
            selectedCityId: v<Optional<Int>>,
            userLocation: v<Optional<LatLng>>,
            pushEnabled: Boolean
        ): (trackedEvents: List<BatEvent>) -> v<BatmanDtoWrapper> = { trackedEvents ->
            v.d0(selectedCityId, userLocation) { (cityId), (position) ->
                trackedEvents.map { event ->
                    BatmanDto(
                        deviceId = deviceId,
                        sessionId = sessionId,
                        eventTimestamp = event.currentTimestamp,
                        cityId = cityId,
                        attributes = BatAttributesBuilder()
                            .pushEnabled(pushEnabled)
                            .attributes(event.attributes)
                            .build(),
                        position = position,
                        eventName = event.eventName
                    )
                }
                    .let { BatmanDtoWrapper(it) }
            }
        }

    }
}
