/*
 * Turns reactive streams into audit-log updates for HW43 vehicles. While a rental quote for an
 * HW43 vehicle is active, the first signal reading at or above its threshold, and again the first
 * after each GarraRio failure, sets the rssi source and records the threshold event. During HW43
 * preparation, each such reading also logs the vehicle coordinates, plus a customer fix taken
 * within 1500 ms of the clock. Both pipelines subscribe in start().
 */
package trip.garrario.hw43.preparation

import android.location.Location
import app.info.display.ClockProvider
import app.rssi.SignalState
import app.rssi.SignalStateRelay
import app.vehicle.GarraRioInteractor
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import framework.Startable
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly
import trip.garrario.GarraRioAuditLogger
import trip.garrario.GarraRioState
import userLocation.UserLocationStreams
import vehicle.HardwareVersion

/**
 * -  Logs the `RSSI_THRESHOLD_REACHED` Start Rental audit event as well as setting the latest received rssi source on
 * [garraRioAuditLogger]
 * -  Monitors the customer's and vehicle's location when the customer enters the flow, updating the audit logs
 */
@Singleton
class Hw43AuditLogSupervisor(
    private val cowClient: CowClient,
    private val clockProvider: ClockProvider,
    private val userInGarraRioFlowProvider: GarraRioInteractor,
    private val userLocationProvider: UserLocationStreams,
    private val garraRioAuditLogger: GarraRioAuditLogger,
    private val hw43SignalStrengthRepository: SignalStateRelay,
    private val timeoutScheduler: Scheduler
) : Startable {

    /**
     * Emits on subscription and after each failure event; switchMapSingle drops a wait still
     * pending when a new failure arrives.
     */
    private fun observeRssiSource() =
        cowClient.listenToGarraRioFailed().map { }.startWithItem(Unit)
            .switchMapSingle {
                hw43SignalStrengthRepository.observeState()
                    .filter { it is SignalState.SignalStrengthReading && it.rssi >= it.threshold }
                    .firstOrError() // only the first rssi measurement above minimum strength is logged
                    .map { rssiReading ->
                        val reading = rssiReading as SignalState.SignalStrengthReading
                        reading.source
                    }
            }

    private fun observeUserAndVehicleLocations(vehicleLocation: LatLng): Observable<UserAndVehicleLocations> {
        // Shared so withLatestFrom and the fallback fetch use one location subscription; the empty
        // start item matters because withLatestFrom drops rssi events until this source has
        // emitted.
        val fetchedLocations = userLocationProvider.location
            .map { it.toOptional() }
            .startWithItem(Optional.empty())
            .share()
        // A latest fix counts only if its time is within 1500 ms of now: with the clock at 10000,
        // a fix at 8400 is dropped and the fallback fetch runs.
        return observeRssiSource()
            .withLatestFrom(fetchedLocations) { _, (userCurrentLocation) ->
                UserAndVehicleLocations(
                    userCurrentLocation?.takeIf { abs(it.time - clockProvider.millis()) < 1500L },
                    vehicleLocation
                )
            }
            .switchMapMaybe { locations ->
                if (locations.userLocation != null) {
                    Maybe.just(locations)
                } else {
                    // Since share() follows startWithItem, this later subscriber gets no empty
                    // start item and waits for the next live fix; a stale fix, or none within 1500
                    // ms, gives a null customer location.
                    @Suppress("ReactiveStreamsUnusedPublisher")
                    fetchedLocations
                        .firstOrError()
                        .filter {
                            val location = it.value
                            location != null && abs(location.time - clockProvider.millis()) < 1500L
                        }
                        .switchIfEmpty(Maybe.just(Optional<Location>(null)))
                        .timeout(1500L, TimeUnit.MILLISECONDS, timeoutScheduler)
                        .onErrorReturnItem(Optional(null))
                        .map { UserAndVehicleLocations(it.value, vehicleLocation) }
                }
            }
    }

    private fun startObservingFirstRssiReading() {
        (
            userInGarraRioFlowProvider
                .fetchRentalQuote()
                .switchMap { state ->
                    if (state.vehicle.hardwareVersion == HardwareVersion.HW43) {
                        observeRssiSource()
                    } else {
                        // For other hardware, switchMap disposes any rssi pipeline left from an
                        // earlier HW43 quote.
                        Observable.never()
                    }
                }).subscribeStrictly {
            garraRioAuditLogger.setRssiSource(it)
            garraRioAuditLogger.recordMeasurement(
                GarraRioAuditLogger.EventKey.RSSI_THRESHOLD_REACHED, GarraRioAuditLogger.Place.PREPARE_RENT
            )
        }
    }

    /**
     * distinctUntilChanged keeps repeated states with the same coordinates from restarting the
     * location pipeline.
     */
    private fun startObservingLocation() {
        (
            userInGarraRioFlowProvider
                .observe()
                .map { state ->
                    if (state is GarraRioState.ActiveFlowState.GoingThroughFlow && state.vehicle.hardwareVersion == HardwareVersion.HW43 && state.preparationExpected) {
                        // Any other state maps to an empty Optional, which the switchMap turns
                        // into Observable.never(), stopping location logging.
                        state.vehicle.coordinates.toOptional()
                    } else {
                        Optional<LatLng>(null)
                    }
                }
                .distinctUntilChanged()
                .switchMap { vehicleLocation ->
                    vehicleLocation.value?.let { observeUserAndVehicleLocations(it) }
                        ?: Observable.never()
                }).subscribeStrictly { (userCurrentLocationData, vehicleLocationData) ->
            val garraRioAuditLogger = this.garraRioAuditLogger
            // With no fresh customer fix, setCustomerLocation is not called; the vehicle location
            // is still written.
            userCurrentLocationData?.let {
                garraRioAuditLogger.setCustomerLocation(it)
            }
            garraRioAuditLogger.setVehicleLocation(vehicleLocationData)
        }
    }

    override fun start() {
        startObservingFirstRssiReading()
        startObservingLocation()
    }

    /**
     * Pairs the customer fix, null when none was fresh, with the vehicle coordinates for one log
     * update.
     */
    private data class UserAndVehicleLocations(
        val userLocation: Location?, val vehicleLocation: LatLng
    )

    private companion object
}
