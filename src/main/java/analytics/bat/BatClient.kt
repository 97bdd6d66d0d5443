/*
 * Builds analytics DTOs stamped with the hashed device id, the current session id and an
 * epoch-second timestamp, then hands them to BatEventsCollectorRepository. Uploads happen only
 * while the app is in the foreground. onForeground subscribes to the repository's events stream
 * and turns each emitted batch into an upload Completable. onBackground disposes that subscription
 * and starts a new session id, so the two lifecycle callbacks must alternate for the subscription
 * and session to stay paired.
 */
package analytics.bat

import analytics.bat.BatEventsCollectorRepository.TrackingType.DRUNK_DRIVING
import analytics.bat.BatEventsCollectorRepository.TrackingType.GENERAL
import analytics.bat.BatmanDto.BatmanCopyDto
import analytics.bat.BatmanDto.BatmanForCustomerDto
import analytics.bat.BatmanDto.BatmanForDrunkDrivingDto
import analytics.bat.BatmanDto.BatmanForLocationDto
import com.google.android.gms.maps.model.LatLng
import connectivity.NetworkConnectivityProvider
import app.config.NotificationRouter
import javax.inject.Singleton
import api.BackendApi
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import lifecycle.AppLifecycleListener
import app.connectivity.retryCompletableWhenConnected
import rx.observers.subscribeStrictly
import security.HashedDeviceIdentifierProvider
import java.util.UUID

@Singleton
class BatClient(
    private val networkConnectivityProvider: Lazy<NetworkConnectivityProvider>,
    private val batApi: Lazy<EventUploadApi>,
    private val drunkDrivingAnalyticsApi: Lazy<BackendApi>,
    private val uiNotifications: Lazy<NotificationRouter>,
    private val deviceIdentifierProvider: Lazy<HashedDeviceIdentifierProvider>,
    private val batEventsRepository: BatEventsCollectorRepository,
) : AppLifecycleListener {

    companion object {
        /**
         * Whole seconds since the epoch, truncated to Int; for example 1_700_000_123_456 ms
         * becomes 1_700_000_123.
         */
        private val getCurrentTimestamp: () -> Int = {
            (System.currentTimeMillis() / 1000.0).toInt()
        }
    }

    /**
     * Picks the endpoint by tracking type: GENERAL goes to EventUploadApi.uploadEvents and
     * DRUNK_DRIVING to BackendApi.track, both wrapped with retryCompletableWhenConnected driven by
     * the connectivity provider's connectedState.
     */
    private fun BatmanDtoWrapper.toCompletable(kind: BatEventsCollectorRepository.TrackingType) =
        when (kind) {
            GENERAL -> batApi.get().uploadEvents(this)
            DRUNK_DRIVING -> drunkDrivingAnalyticsApi.get().track(this)
        }.retryCompletableWhenConnected(networkConnectivityProvider.get().connectedState, "Batman")

    /**
     * Holds the foreground upload subscription; clear() rather than dispose() keeps it reusable
     * for the next onForeground.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shared by every event until the next onBackground replaces it, so one foreground period maps
     * to one session id.
     */
    private var trackingUuid = UUID.randomUUID().toString()

    /**
     * Defaults to GENERAL, so the event is batched rather than sent on its own.
     */
    fun track(
        event: BatmanDto,
        trackingType: BatEventsCollectorRepository.TrackingType = GENERAL,
    ) =
        batEventsRepository.track(event, trackingType)

    /**
     * Attributes start with the push-subscription flag from NotificationRouter, then the caller's
     * map is applied through EventAttributesBuilder.
     */
    fun trackCopy(
        eventName: String,
        attributes: Map<String, String>,
    ) = track(
        BatmanCopyDto(
            deviceId = deviceIdentifierProvider.get().analyticsDeviceId,
            sessionId = trackingUuid,
            timestamp = getCurrentTimestamp(),
            attributes = EventAttributesBuilder()
                .withPushEnabled(uiNotifications.get().isSubscribed())
                .withAttributes(attributes)
                .attributes,
            name = eventName,
        ),
    )

    /**
     * Unlike the other builders, it takes the device id from the caller and sets no session id or
     * attributes.
     */
    fun trackForCustomer(
        eventName: String,
        customerUuid: String,
        deviceUuid: String,
    ) = track(
        BatmanForCustomerDto(
            name = eventName,
            customer_uuid = customerUuid,
            device_uuid = deviceUuid,
            timestamp = getCurrentTimestamp(),
        ),
    )

    /**
     * Sent as DRUNK_DRIVING, so the repository emits it alone. The caller's attributes are passed
     * as given, without the push flag.
     */
    fun trackDrunkDriving(
        eventName: String,
        attributes: Map<String, String>,
    ) = BatmanForDrunkDrivingDto(
        name = eventName,
        sessionId = trackingUuid,
        timestamp = getCurrentTimestamp(),
        deviceId = deviceIdentifierProvider.get().analyticsDeviceId,
        attributes = attributes,
    ).let { track(it, DRUNK_DRIVING) }

    /**
     * Both location fields may be null and are passed through unchanged.
     */
    fun trackForLocation(
        eventName: String,
        coordinates: LatLng?,
        locationId: Int?,
        attributes: Map<String, String>,
    ) = track(
        BatmanForLocationDto(
            deviceId = deviceIdentifierProvider.get().analyticsDeviceId,
            sessionId = trackingUuid,
            timestamp = getCurrentTimestamp(),
            locationId = locationId,
            coordinates = coordinates,
            attributes = EventAttributesBuilder()
                .withPushEnabled(uiNotifications.get().isSubscribed())
                .withAttributes(attributes)
                .attributes,
            name = eventName,
        ),
    )

    override fun onBackground() {
        // Stops pending and running uploads. Events tracked before the next onForeground are
        // dropped, because the repository's relay has no subscriber then.
        disposables.clear()
        trackingUuid = UUID.randomUUID().toString()
    }

    /**
     * Each call adds one subscription, so calling it twice without onBackground in between would
     * upload every batch twice.
     */
    override fun onForeground() {
        disposables.add(
            batEventsRepository.events
                .switchMapCompletable {
                    // switchMapCompletable disposes an unfinished upload as soon as the next batch
                    // arrives.
                    BatmanDtoWrapper(it.trackingList)
                        .toCompletable(it.trackingType)
                }
                .subscribeStrictly(),
        )
    }
}
