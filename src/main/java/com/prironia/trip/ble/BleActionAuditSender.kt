/*
 * Builds and sends an audit event for the result of a BLE action on a vehicle.
 * tryToSendResultAudit combines three inputs into an AuditData value: whether the device is
 * connected, the user's rounded distance and location accuracy relative to the vehicle, and the
 * usage correlation id. The isConnected flag is tested on that value before a reportAudit call is
 * built, with a details map keyed by the caller's identifier. The distance comes from
 * computeUserDistance, which needs both the vehicle coordinates, read only while the ignition is
 * off, and a user location; if either is absent, the distance keys are left out of the report.
 */
package com.prironia.trip.ble

import android.location.Location
import sysalio.velbetia.sdk.connectivity.ConnectivityProvider
import sysalio.velbetia.sdk.errors.SdkErrorDetails
import sysalio.velbetia.sdk.geo.DistanceCalculator
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.cow.client.CowClient
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.maps.model.LatLng
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeCompletableStrictly
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Holds no mutable state of its own; each property below is a getter, so every read calls its
 * providers again.
 */
class BleActionAuditSender(
    private val cowClient: CowClient,
    private val connectivityProvider: ConnectivityProvider,
    private val userLocationProvider: UserLocationProvider,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val timeoutScheduler: u
) {

    private val connectedOnce: v<Boolean>
        get() = connectivityProvider.observeIsConnected().g0()

    // Vehicle coordinates are only taken into account while the ignition is off
    private val vehicleCoordinates: v<Optional<LatLng>>
        get() = cowClient.vehicleInfoContinuous
            .B1(500, TimeUnit.MILLISECONDS, timeoutScheduler)
            .T0(Optional(null))
            .E0 { vehicleInfo ->
                vehicleInfo.value
                    ?.takeUnless { it.ignitionOn }
                    ?.coordinates
                    .toOptional()
            }
            .g0()

    /**
     * Pairs the two location inputs and hands them to computeUserDistance, so the result is an
     * empty Optional whenever either side is empty.
     */
    private val userDistanceToVehicle: v<Optional<UserDistanceToVehicle>>
        get() = v.d0(
            vehicleCoordinates,
            userLocation
        ) { vehicleCoordinates, userCoordinates -> computeUserDistance(vehicleCoordinates, userCoordinates) }

    /**
     * Uses the same 500 ms value, timeoutScheduler and empty Optional as vehicleCoordinates, so
     * both location inputs are configured alike.
     */
    private val userLocation: v<Optional<Location>>
        get() = userLocationProvider.getUserLocation()
            .D { it.toOptional() }
            .T(500, TimeUnit.MILLISECONDS, timeoutScheduler)
            .L(Optional(null))

    private fun computeUserDistance(
        vehicleCoordinates: Optional<LatLng>,
        userCoordinates: Optional<Location>
    ): Optional<UserDistanceToVehicle> {
        // Destructuring takes the wrapped value out of each Optional, and either value may be
        // null.
        val (vehicleLatLng) = vehicleCoordinates
        val (location) = userCoordinates
        return if (vehicleLatLng != null && location != null) {
            // Both numbers are rounded to whole meters: an accuracy of 12.6 becomes 13, and a
            // computed distance of 47.4 becomes 47.
            UserDistanceToVehicle(
                accuracy = location.accuracy.roundToInt(),
                metersToVehicle = DistanceCalculator.distanceInMeters(
                    vehicleLatLng,
                    LatLng(location.latitude, location.longitude)
                ).roundToInt()
            ).toOptional()
        } else {
            // Reached when the vehicle has no usable coordinates, for example while its ignition
            // is on, or when no user location is available.
            Optional.empty()
        }
    }

    private data class UserDistanceToVehicle(
        val accuracy: Int,
        val metersToVehicle: Int
    )

    /**
     * Combined result of the three inputs read by tryToSendResultAudit; the nullable fields come
     * from unwrapping their Optionals.
     */
    private data class AuditData(
        val isConnected: Boolean,
        val userDistanceToVehicle: UserDistanceToVehicle?,
        val usageCorrelationId: String?
    )

    /**
     * The exception decides the outcome: null means success, reported at INFO level, and non-null
     * means failure, reported at ERROR level with error details added.
     */
    fun tryToSendResultAudit(
        hardwareVersion: HardwareVersion,
        identifier: String,
        message: String,
        vin: String,
        exception: Throwable?
    ) {
        v.c0(
            connectedOnce,
            userDistanceToVehicle,
            usageCorrelationIdProvider.getCorrelationIdOnce(),
            { isConnected, userDistanceToVehicle, usageCorrelationId ->
                AuditData(
                    isConnected = isConnected,
                    userDistanceToVehicle = userDistanceToVehicle.value,
                    usageCorrelationId = usageCorrelationId.value
                )
            }
        )
            .u { it.isConnected }
            .t {
                // The distance may be null, which drops its two detail keys; the correlation id
                // may also be null and is passed on unchanged.
                val userDistanceToVehicle = it.userDistanceToVehicle
                val correlationId = it.usageCorrelationId
                cowClient.reportAudit(
                    hardwareVersion = hardwareVersion,
                    message = message,
                    level = if (exception == null) AuditLevel.INFO else AuditLevel.ERROR,
                    usageCorrelationId = correlationId,
                    details = mutableMapOf(
                        "$identifier.success" to (exception == null).toString()
                    ).apply {
                        // With an exception, SdkErrorDetails supplies the code and message. For
                        // identifier "unlock" this adds "unlock.error_message" and, only when the
                        // code is non-null, "unlock.error_code", beside "unlock.success" set to
                        // "false".
                        exception?.let {
                            val errorDetails = SdkErrorDetails(it)
                            errorDetails.errorCode?.let { errorCode -> put("$identifier.error_code", errorCode) }
                            put("$identifier.error_message", errorDetails.errorMessage)
                        }
                        // Distance keys are added only when both the vehicle and user locations
                        // were available, for example "unlock.accuracyInMeters" = "13" and
                        // "unlock.metersToVehicle" = "47".
                        userDistanceToVehicle?.let {
                            put("$identifier.accuracyInMeters", it.accuracy.toString())
                            put("$identifier.metersToVehicle", it.metersToVehicle.toString())
                        }
                    },
                    vin = vin
                )
                    .s { Logger.error(LogScope.BMW_SDK_CLIENT, "Failed to send stopover audit event", it) }
                    .D()
            }
            .s { it.printStackTrace() }
            .subscribeCompletableStrictly { }
    }

    private companion object
}
