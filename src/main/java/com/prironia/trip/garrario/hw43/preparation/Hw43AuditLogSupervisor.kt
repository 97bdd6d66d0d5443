/*
 * Once start runs, feeds GarraRioAuditLogger with two kinds of data. One is the RSSI source, taken
 * when a HW43 vehicle's signal reaches its threshold. The other is customer and vehicle locations,
 * taken while the user is in flow with a ready HW43 vehicle. Both paths go through
 * observeGarraRioRssiSource, which combines CowClient's GarraRio-failure stream with
 * Hw43SignalStrengthRepository. A user location counts only if its time is within
 * LOCATION_MAX_LATENCY_MILLIS of clockProvider.
 */
package com.prironia.trip.garrario.hw43.preparation

import android.location.Location

import sysalio.velbetia.sdk.hw43.Hw43SignalStrengthRepository
import sysalio.velbetia.sdk.i40.i
import sysalio.velbetia.sdk.i40.m
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.lifecycle.Supervisor
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.garrario.GarraRioFlowState
import sysalio.velbetia.sdk.garrario.observeInFlowWithVehicle
import sysalio.velbetia.sdk.time.ClockProvider

import com.prironia.cow.client.CowClient
import com.prironia.maps.model.LatLng
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.GarraRioAuditLogger
import com.prironia.trip.garrario.UserInGarraRioFlowProvider
import com.prironia.trip.garrario.hw43.rssi.SignalStrengthProvider.RssiReading
import com.prironia.vehicle.HardwareVersion

import java.util.concurrent.TimeUnit

import kotlin.math.abs

class Hw43AuditLogSupervisor(
    private val cowClient: CowClient,
    private val clockProvider: ClockProvider,
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private val userLocationProvider: UserLocationProvider,
    private val garraRioAuditLogger: GarraRioAuditLogger,
    private val hw43SignalStrengthRepository: Hw43SignalStrengthRepository,
    private val timeoutScheduler: u,
) : Supervisor {

    override fun start() {
        startObservingFirstRssiReading()
        startObservingLocation()
    }

    private fun startObservingLocation() {
        userInGarraRioFlowProvider.state.E0 {
            vehicleLocationIfHw43(it)
        }.L().o1 {
            observeUserAndVehicleLocations(it)
        }.subscribeObservableStrictly {
            // The customer location is set only when present, while the vehicle LatLng is set on
            // every update.
            it.userLocation?.also(garraRioAuditLogger::setCustomerLocation)
            garraRioAuditLogger.setVehicleLatLng(it.vehicleLocation)
        }
    }

    /**
     * A HW43 vehicle that is not ready, any other hardware version, or any other flow state gives
     * Optional(null).
     */
    private fun vehicleLocationIfHw43(state: GarraRioFlowState): Optional<LatLng> = when (state) {
        is GarraRioFlowState.InFlow.WithVehicle -> if (state.vehicle.hardwareVersion == HardwareVersion.HW43 && state.isReady) state.vehicle.location.toOptional() else Optional(null)
        else -> Optional(null)
    }

    private fun observeUserAndVehicleLocations(optionalVehicleLocation: Optional<LatLng>): n<UserAndVehicleLocations> {
        return optionalVehicleLocation.value?.let(::observeUserLocationForVehicle) ?: n.L0()
    }

    /**
     * The lambda passed to E0 returns Unit for each CowClient failure, and h1 gets a Unit seed;
     * the signal check is created in the lambda passed to s1.
     */
    private fun observeGarraRioRssiSource(): n<RssiReading.Value.Source> = cowClient
        .listenToGarraRioFailed()
        .E0 { }
        .h1(Unit)
        .s1 {
            // Matches only a Detected reading at or above its own thresholdDbm: signalStrength -70
            // with threshold -75 matches, while -80 does not. The cast in the next lambda assumes
            // Detected, the case this predicate requires.
            hw43SignalStrengthRepository.observeSignal().d0 { rssi ->
                rssi is Hw43SignalStrengthRepository.Hw43Signal.Detected && rssi.signalStrength >= rssi.thresholdDbm
            }.g0().D { rssi ->
                (rssi as Hw43SignalStrengthRepository.Hw43Signal.Detected).source
            }
        }

    /**
     * The user-location stream gets an empty-Optional seed and goes through a1. It is then used
     * twice, as the second input of K1 and as the source resolveUserLocation waits on. The
     * combiner ignores the RSSI source and keeps only the user location.
     */
    private fun observeUserLocationForVehicle(vehicleLocation: LatLng): n<UserAndVehicleLocations> =
        userLocationProvider.observeLocation()
            .E0(::toOptionalLocation)
            .h1(Optional.empty())
            .a1()
            .let { shareUserLocationObservable ->
                observeGarraRioRssiSource()
                    .K1(shareUserLocationObservable) { _, userLocation ->
                        zipUserAndVehicleLocations(vehicleLocation, userLocation)
                    }
                    .r1 { userAndVehicleLocations ->
                        resolveUserLocation(shareUserLocationObservable, vehicleLocation, userAndVehicleLocations)
                    }
            }

    private fun toOptionalLocation(location: Location?): Optional<Location> = location.toOptional()

    // User locations older than LOCATION_MAX_LATENCY_MILLIS are dropped.
    private fun zipUserAndVehicleLocations(
        vehicleLocation: LatLng,
        userLocation: Optional<Location>
    ) = UserAndVehicleLocations(
        userLocation = userLocation.component1()?.let { location ->
            if (abs(location.time - clockProvider.currentTimeMillis()) < LOCATION_MAX_LATENCY_MILLIS) location else null
        },
        vehicleLocation = vehicleLocation
    )

    // Without a recent user location, waits a short time for a fresh one before giving up on it.
    private fun resolveUserLocation(
        shareUserLocationObservable: n<Optional<Location>>,
        vehicleLocation: LatLng,
        userAndVehicleLocations: UserAndVehicleLocations
    ): m<UserAndVehicleLocations> = when {
        // With a recent user location, the result goes to i.y unchanged. Optional(null) passed to
        // F becomes a result with a null userLocation.
        userAndVehicleLocations.userLocation != null -> i.y(userAndVehicleLocations)
        else -> shareUserLocationObservable
            .g0()
            .u(::isRecentLocation)
            .R(LOCATION_MAX_LATENCY_MILLIS, TimeUnit.MILLISECONDS, timeoutScheduler)
            .F(Optional(null))
            .z { optional -> optional.toUserAndVehicleLocations(vehicleLocation) }
    }

    /**
     * An empty Optional is never recent; the age test is the same one zipUserAndVehicleLocations
     * uses.
     */
    private fun isRecentLocation(userLocation: Optional<Location>): Boolean =
        userLocation.value?.let { location ->
            abs(location.time - clockProvider.currentTimeMillis()) < LOCATION_MAX_LATENCY_MILLIS
        } ?: false

    private fun Optional<Location>.toUserAndVehicleLocations(vehicleLocation: LatLng) =
        UserAndVehicleLocations(value, vehicleLocation)

    /**
     * For each in-flow state with a vehicle, only HW43 gets the RSSI check, and other versions get
     * n.L0(). Each source is stored on the logger, then recorded as the end of
     * RSSI_THRESHOLD_REACHED for PREPARE_RENT.
     */
    private fun startObservingFirstRssiReading() {
        userInGarraRioFlowProvider.observeInFlowWithVehicle()
            .o1 { state ->
                val vehicle = state.vehicle
                if (vehicle.hardwareVersion == HardwareVersion.HW43) {
                    observeGarraRioRssiSource()
                } else {
                    n.L0()
                }
            }
            .subscribeObservableStrictly { rssiSource ->
                garraRioAuditLogger.run {
                    setRssiSource(rssiSource)
                    recordEventEnd(
                        eventKey = GarraRioAuditLogger.EventKey.RSSI_THRESHOLD_REACHED,
                        place = GarraRioAuditLogger.Place.PREPARE_RENT
                    )
                }
            }
    }

    /**
     * zipUserAndVehicleLocations leaves userLocation null when the location is missing or stale;
     * vehicleLocation is always the flow state's HW43 vehicle location.
     */
    private data class UserAndVehicleLocations(
        val userLocation: Location?,
        val vehicleLocation: LatLng
    )

    private companion object {
        /**
         * This value is both the allowed age and the wait length in resolveUserLocation. The check
         * is strict: with location.time 10_000, a clock of 11_499 keeps the location and 11_500
         * drops it. Because abs is used, times up to 1499 ms ahead of the clock also pass.
         */
        private const val LOCATION_MAX_LATENCY_MILLIS = 1500L
    }
}
