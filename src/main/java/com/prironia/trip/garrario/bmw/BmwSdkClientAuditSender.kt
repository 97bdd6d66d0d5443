/*
 * Sends one audit event per reported result through the cow client, adding network state, the
 * user's distance to a parked vehicle and the latest usage correlation id. tryToSendResultAudit
 * zips three Singles; the distance one zips the vehicle location with the user location, and each
 * of those two falls back to an empty Optional on error or after a 500 ms timeout run on
 * timeoutScheduler. Nothing is reported when offline, and a failed report is logged and swallowed.
 */
package com.prironia.trip.garrario.bmw

import android.location.Location
import sysalio.velbetia.sdk.connectivity.ConnectivityProvider
import sysalio.velbetia.sdk.error.ResultError
import sysalio.velbetia.sdk.geo.GeoUtils
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.logging.Logbook
import sysalio.velbetia.sdk.reactivex.Scheduler
import sysalio.velbetia.sdk.reactivex.Single
import com.prironia.cow.client.CowClient
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.maps.model.LatLng
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeStrict
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class BmwSdkClientAuditSender(
    private val cowClient: CowClient,
    private val connectivityProvider: ConnectivityProvider,
    private val userLocationProvider: UserLocationProvider,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val timeoutScheduler: Scheduler
) {

    private data class UserDistanceToVehicle(
        val accuracy: Int,
        val metersToVehicle: Int
    )

    private data class AuditData(
        val isConnected: Boolean,
        val userDistanceToVehicle: UserDistanceToVehicle?,
        val usageCorrelationId: String?
    )

    /**
     * Takes only the first vehicle-info emission; coordinates are kept only when ignition is off,
     * so a running vehicle, a timeout or an error all map to an empty Optional.
     */
    private fun getEngineOffVehicleLocation(): Single<Optional<LatLng>> =
        cowClient.vehicleInfoContinuous
            .timeout(VEHICLE_INFO_TIMEOUT, TimeUnit.MILLISECONDS, timeoutScheduler)
            .onErrorReturnItem(Optional(null))
            .map { it.value?.takeIf { vehicleInfo -> !vehicleInfo.ignitionOn }?.coordinates.toOptional() }
            .firstOrError()

    /**
     * A distance exists only when both locations are present; otherwise empty. Both fields are
     * rounded, e.g. an accuracy of 12.6 m becomes 13.
     */
    private fun getUserDistanceToVehicle(): Single<Optional<UserDistanceToVehicle>> =
        Single.zip(
            getEngineOffVehicleLocation(),
            getUserLocation()
        ) { (vehLatLng), (location) ->
            if (vehLatLng != null && location != null) {
                UserDistanceToVehicle(
                    accuracy = location.accuracy.roundToInt(),
                    metersToVehicle = GeoUtils.distanceBetween(
                        vehLatLng,
                        LatLng(location.latitude, location.longitude)
                    ).roundToInt()
                ).toOptional()
            } else {
                Optional.empty()
            }
        }

    /**
     * The timeout sits after the map, so a slow or failing location source yields an empty
     * Optional instead of an error.
     */
    private fun getUserLocation(): Single<Optional<Location>> =
        userLocationProvider.singleUserLocation
            .map(Location::toOptional)
            .timeout(USER_LOCATION_TIMEOUT, TimeUnit.MILLISECONDS, timeoutScheduler)
            .onErrorReturnItem(Optional(null))

    private fun getConnectedToNetwork(): Single<Boolean> =
        connectivityProvider.isConnected.firstOrError()

    fun tryToSendResultAudit(identifier: String, message: String, vin: String, error: Throwable?) {
        // The filter turns the zipped Single into a Maybe, so when the device is offline the chain
        // completes without calling reportAudit.
        val auditResult = Single
            .zip(
                getConnectedToNetwork(),
                getUserDistanceToVehicle(),
                usageCorrelationIdProvider.fetchLatestUsageCorrelationId()
            ) { isConnected, distanceToVehicle, usageCorrelationId ->
                AuditData(isConnected, distanceToVehicle.value, usageCorrelationId.value)
            }
            .filter(AuditData::isConnected)
            .flatMapCompletable { (_, userDistanceToVehicle, usageCorrelationId) ->
                val version = HardwareVersion.HW42
                val level = when {
                    error != null -> AuditLevel.ERROR
                    else -> AuditLevel.INFO
                }
                val details = mutableMapOf<String, String>()
                // Every key is prefixed with the identifier; with identifier "stopover" and a
                // non-null error this writes "stopover.success" = "false".
                details["$identifier.success"] = (error == null).toString()
                if (error != null) {
                    val errorWrapper = ResultError(error)
                    // The error code key is added only when ResultError supplies one.
                    errorWrapper.errorCode?.let { details["$identifier.error_code"] = it }
                    details["$identifier.error_message"] = errorWrapper.reason
                }
                // Distance keys are omitted entirely when either location was unavailable.
                if (userDistanceToVehicle != null) {
                    details["$identifier.accuracyInMeters"] = userDistanceToVehicle.accuracy.toString()
                    details["$identifier.metersToVehicle"] = userDistanceToVehicle.metersToVehicle.toString()
                }
                // onErrorComplete keeps a failed report from erroring the outer chain; the failure
                // is only logged.
                cowClient.reportAudit(version, message, level, usageCorrelationId, details, vin = vin)
                    .doOnError { throwable ->
                        Logbook.debug(LogScope.BMW_SDK_CLIENT, "Failed to send stopover audit event", throwable)
                    }
                    .onErrorComplete()
            }.doOnError(Throwable::printStackTrace)
        // Fire-and-forget: the subscription is not kept, so the audit cannot be cancelled by the
        // caller.
        auditResult.subscribeStrict {}
    }

    companion object {

        /**
         * Both timeouts are milliseconds, matching the TimeUnit.MILLISECONDS passed alongside
         * them.
         */
        private const val USER_LOCATION_TIMEOUT = 500L  // MILLISECOND_UNIT
        private const val VEHICLE_INFO_TIMEOUT = 500L  // MILLISECOND_UNIT
    }
}
