/*
 * Builds the state for the damage-reporting web view and records how its dialog ended. setData
 * looks up the first user location on ioScheduler, waiting at most one second. It turns that fix
 * into a distance to the vehicle and a GPS accuracy, then publishes a full state through
 * stateRelay, which stateObservable exposes. Nothing is emitted until the first setData lookup
 * finishes. updateDialogState reads the stored TorreTixState once and writes the new one unless
 * that would replace a report result with CLOSED_BY_USER.
 */
package trip.damages.reported.domain

import androidUtils.LogScope
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.config.AnalyticsTracker
import app.damage.reporting.TorreTixStorage
import scopes.Injectable
import geo.DistanceCalculator
import app.logging3.Logger2
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly
import trip.damages.reported.data.TorreTixState
import trip.damages.reported.model.DamageReportingWebViewState
import userLocation.UserLocationStreams
import java.util.concurrent.TimeUnit

@Injectable
class TorreTixWebViewInteractor(
    private val torreTixStateRepository: TorreTixStorage,
    private val analytics: AnalyticsTracker,
    private val userLocationProvider: UserLocationStreams,
    private val timeoutScheduler: Scheduler,
    private val ioScheduler: Scheduler
) {
    /**
     * BehaviorRelay keeps the last state and replays it to each new subscriber; a relay never
     * emits an error or completion, so the stream stays open.
     */
    private val stateRelay = BehaviorRelay.create<DamageReportingWebViewState>()

    val stateObservable: Observable<DamageReportingWebViewState> = stateRelay

    private fun deferLaunchParameters(vehicleCoordinates: LatLng?): Single<WebViewLaunchParameters> {
        // Defer postpones the lookup until subscription, so it runs on the scheduler chosen by
        // subscribeOn in setData, once per subscription.
        return Single.defer {
            fetchLaunchParameters(vehicleCoordinates)
        }
    }

    private fun fetchLaunchParameters(lng: LatLng?): SingleSource<WebViewLaunchParameters> {
        // Without vehicle coordinates no distance can be computed, so no location is requested and
        // both values are null.
        if (lng == null) {
            return Single.just(WebViewLaunchParameters(null, null))
        }
        // If no fix arrives within the timeout, an empty Optional is used instead of an error,
        // which yields null distance and accuracy.
        return userLocationProvider
            .firstLocation
            .map { location -> location.toOptional() }
            .timeout(
                DEFAULT_USER_LOCATION_TIME_OUT_IN_SEC, TimeUnit.SECONDS,
                timeoutScheduler, Single.just(Optional.empty())
            )
            .map { optionalLocation ->
                return@map optionalLocation.component1().let {
                    val distance = it?.let { DistanceCalculator.distanceBetween(LatLng(it.latitude, it.longitude), lng) }
                    // toInt drops the fraction, so an accuracy of 7.9 becomes 7; no fix gives
                    // null.
                    val location = it?.accuracy?.toInt()
                    WebViewLaunchParameters(distance, location)
                }
            }
    }

    /**
     * Sends the GpsPermissionGranted event on every call and changes no state here.
     */
    fun trackScreenView() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.GpsPermissionGranted)
    }

    fun setData(
        entryPoint: DamageReportingEntryPoint,
        vin: String,
        isStationBased: Boolean,
        locationId: Int,
        isInGarraRioFlow: Boolean,
        vehicleCoordinates: LatLng?
    ) {
        // The subscription is not stored, so overlapping calls are not cancelled and whichever
        // lookup finishes last sets the state.
        deferLaunchParameters(vehicleCoordinates)
            .subscribeOn(ioScheduler)
            .subscribeStrictly(
                onSuccess = { torreTixLaunchParameters ->
                    // -1 stands for an unknown value and is passed on as null
                    val distanceFromVehicleMeters = torreTixLaunchParameters.distanceFromVehicleMeters.let {
                        // Example: -1 becomes null, while 0 or 120 pass through unchanged and null
                        // stays null.
                        if (it == -1) {
                            null
                        } else {
                            it
                        }
                    }

                    val gpsAccuracy = torreTixLaunchParameters.gpsAccuracyMeters.let {
                        if (it == -1) {
                            null
                        } else {
                            it
                        }
                    }
                    val state = DamageReportingWebViewState(
                        entryPoint = entryPoint,
                        vin = vin,
                        isStationBased = isStationBased,
                        locationId = locationId,
                        isInGarraRioFlow = isInGarraRioFlow,
                        vehicleCoordinates = vehicleCoordinates,
                        distanceFromVehicleMeters = distanceFromVehicleMeters,
                        gpsAccuracyMeters = gpsAccuracy
                    )
                    Logger2.debug(scope = LogScope.DAMAGE_REPORTING, message = "Data set: $state")
                    stateRelay.accept(state)
                }
            )
    }

    fun updateDialogState(state: TorreTixState) {
        // Only the first stored value is read (take(1)), so the later put cannot feed back into
        // this chain.
        torreTixStateRepository.observableGet()
            // a stored report result is not overwritten by CLOSED_BY_USER
            .map { optionalTorreTixState ->
                when (optionalTorreTixState.component1()) {
                    TorreTixState.CLOSED_BY_USER,
                    null,
                    -> {
                        true
                    }

                    else -> {
                        state != TorreTixState.CLOSED_BY_USER
                    }
                }
            }
            .take(1)
            .subscribeOn(ioScheduler)
            .subscribeStrictly(
                allowCompletion = true,
                onNext = { shouldUpdate ->
                    if (shouldUpdate) {
                        torreTixStateRepository.put(state)
                    }
                }
            )
    }

    /**
     * Result of the location lookup, where a null field means unknown.
     */
    private data class WebViewLaunchParameters(
        val distanceFromVehicleMeters: Int?,
        val gpsAccuracyMeters: Int?
    )

    private companion object {
        /**
         * Seconds to wait for the first user location before falling back to no location.
         */
        private const val DEFAULT_USER_LOCATION_TIME_OUT_IN_SEC = 1L
    }
}
