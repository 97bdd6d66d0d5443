/*
 * Builds and sends audit records for BLE vehicle actions. reportAudit first reads the connectivity
 * state and stops early when offline. Otherwise createAuditStream zips a user-to-vehicle distance
 * with the usage correlation id, and buildAuditData turns them into a string metadata map inside
 * BleActionAuditData, which AuditSaveMapper hands to auditSupervisor.report. The distance comes
 * from the parked vehicle's coordinates and the user's first location. Each location source times
 * out after 500 ms on timeoutScheduler and falls back to an empty Optional, so a missing location
 * only drops the distance keys instead of failing the audit.
 */
package trip.ble

import errors.ResultError
import geo.DistanceCalculator
import audit2.BLEActionAuditData as BleActionAuditData
import android.location.Location
import audit.AuditReporter
import com.google.android.gms.maps.model.LatLng
import communication.model.VehicleInfoUpdatedEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.config.EnabledStateSource
import cow.cow_client.CowClient
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import maps.model.toLatLng
import kotlin.math.roundToInt
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly
import trip.garrario.bmw.UsageCorrelationIdProvider
import userLocation.UserLocationStreams
import vehicle.HardwareVersion

@Singleton
class BleVehicleAuditor(
    private val cowClient: CowClient,
    private val auditSupervisor: AuditReporter,
    private val connectivityProvider: EnabledStateSource,
    private val userLocationProvider: UserLocationStreams,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val timeoutScheduler: Scheduler
) {

    /**
     * Takes only the current enabled state. If the stream completes without emitting, the Single
     * fails.
     */
    private fun isConnected(): Single<Boolean> = connectivityProvider.enabledState().firstOrError()

    private fun fetchVehicleLocation(): Single<Optional<LatLng>> {
        // If no vehicle event arrives within 500 ms, or the stream errors, an empty Optional is
        // emitted instead. firstOrError then keeps only that first item.
        return cowClient.vehicleInfoContinuousOptional
            .timeout(500, TimeUnit.MILLISECONDS, timeoutScheduler)
            .onErrorReturnItem(Optional<VehicleInfoUpdatedEvent>(null))
            .map(IgnitionOffCoordinatesMapper)
            .firstOrError()
    }

    /**
     * Waits for both lookups. Because each one recovers from its own timeout, this normally
     * resolves within about 500 ms.
     */
    private fun fetchDistanceToVehicle(): Single<Optional<UserDistanceToVehicle>> = Single.zip(
        fetchVehicleLocation(), fetchUserLocation(), DistanceToVehicleCombiner
    )

    private fun fetchUserLocation(): Single<Optional<Location>> {
        // The Location is wrapped before the timeout so the fallback can emit an empty Optional of
        // the same type.
        return userLocationProvider.firstLocation
            .map(LocationToOptional)
            .timeout(500, TimeUnit.MILLISECONDS, timeoutScheduler)
            .onErrorReturnItem(Optional<Location>(null))
    }

    /**
     * error and transactionDuration default to null, which leaves the success flag "true" and
     * omits the error and duration keys.
     */
    fun createAuditStream(
        hardwareVersion: HardwareVersion,
        identifier: String,
        message: String,
        vin: String,
        buildSeries: String?,
        locationId: Int,
        error: Throwable? = null,
        transactionDuration: Long? = null
    ): Single<BleActionAuditData>
    {
        // The distance may be absent and the correlation id value may be null; both pass through
        // as nulls. An error from getCorrelationIdOnce fails the whole Single.
        return Single.zip(
            fetchDistanceToVehicle(),
            usageCorrelationIdProvider.getCorrelationIdOnce(),
            BiFunction { distanceToVehicle, usageCorrelationId -> buildAuditData(hardwareVersion, message, error, usageCorrelationId.value,vin, identifier, locationId, buildSeries, distanceToVehicle.value , transactionDuration) })
    }

    /**
     * This is fire-and-forget: the subscription is not returned, and no transactionDuration is
     * recorded on this path.
     */
    fun reportAudit(
        hardwareVersion: HardwareVersion,
        identifier: String,
        message: String,
        vin: String,
        buildSeries: String?,
        locationId: Int,
        error: Throwable?
    ) {
            // filter turns a false state into an empty Maybe, so an offline call completes without
            // building or reporting anything.
            isConnected()
                .filter(IsTruePredicate)
                .flatMapCompletable(object : Function<Boolean, CompletableSource> {
                    // connected is always true here because of the filter above.
                    override fun apply(connected: Boolean): CompletableSource {
                        return createAuditStream(hardwareVersion, identifier, message, vin, buildSeries, locationId, error)
                            .flatMapCompletable(AuditSaveMapper(this@BleVehicleAuditor))
                    }
                })
                .doOnError(PrintStackTraceConsumer)
                .subscribeStrictly(onlyCrashInDebug = true)

    }

    private object IgnitionOffCoordinatesMapper : Function<Optional<VehicleInfoUpdatedEvent>, Optional<LatLng>> {
        /**
         * Coordinates are kept only while the ignition is off. Ignition on, no event, or null
         * coordinates all give an empty Optional.
         */
        override fun apply(optionalVehicle: Optional<VehicleInfoUpdatedEvent>): Optional<LatLng> {
            return optionalVehicle.value
                ?.takeIf { !it.ignitionOn }
                ?.coordinates
                .toOptional()
        }
    }

    private object DistanceToVehicleCombiner : BiFunction<Optional<LatLng>, Optional<out Location>, Optional<UserDistanceToVehicle>> {
        override fun apply(optional: Optional<LatLng>, optional1: Optional<out Location>): Optional<UserDistanceToVehicle> {
            val (vehicleLocation) = optional
            val (userLocation) = optional1

            // If either side is missing, no distance is reported at all, rather than a partial
            // value.
            if (vehicleLocation == null || userLocation == null) {
                return Optional.empty()
            }

            // Float accuracy is rounded to whole meters, so 12.6 becomes 13.
            return UserDistanceToVehicle(
                accuracy = userLocation.accuracy.roundToInt(),
                metersToVehicle = DistanceCalculator.distanceBetween(vehicleLocation, userLocation.toLatLng())
            ).toOptional()
        }
    }

    private object LocationToOptional : Function<Location, Optional<Location>> {
        override fun apply(location: Location): Optional<Location> = location.toOptional()
    }

    private object IsTruePredicate : Predicate<Boolean> {
        override fun test(value: Boolean): Boolean = value
    }


    /**
     * Holds the auditor so it can reach the private auditSupervisor. fromAction defers report
     * until subscription and turns any exception it throws into the Completable's error.
     */
    private class AuditSaveMapper(
        private val auditor: BleVehicleAuditor
    ) : Function<BleActionAuditData, CompletableSource> {

        override fun apply(auditData: BleActionAuditData): CompletableSource {
            return Completable.fromAction {
                auditor.auditSupervisor.report(auditData)
            }
        }
    }

    /**
     * doOnError does not consume the error. After printing, the error still reaches
     * subscribeStrictly.
     */
    private object PrintStackTraceConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Unlike the success, error and distance keys, locationId, buildSeries and transactionDuration
     * are stored without the identifier prefix.
     */
    private fun addLocationId(auditData: MutableMap<String, String>, locationId: Int) {
        auditData.put("locationId", locationId.toString())
    }

    private fun addBuildSeries(auditData: MutableMap<String, String>, buildSeries: String) {
        auditData.put("buildSeries", buildSeries)
    }

    private fun addTransactionDuration(auditData: MutableMap<String, String>, transactionDuration: Long) {
        auditData.put("transactionDuration", transactionDuration.toString())
    }

    /**
     * The error code is optional, but an error message entry is always written, for example
     * "x.error_code" and "x.error_message" when identifier is "x".
     */
    private fun addError(auditData: MutableMap<String, String>, error: Throwable, key: String) {
        val resultError = ResultError(error)

        resultError.errorCode?.let {
            auditData.put("$key.error_code", it.toString())
        }

        auditData.put("$key.error_message", resultError.errorMessage)
    }

    /**
     * The two distance keys are written together, so a consumer sees both or neither.
     */
    private fun addDistanceToVehicle(metadata: MutableMap<String, String>, userLocation: UserDistanceToVehicle, key: String) {
        metadata.put("$key.accuracyInMeters", userLocation.accuracy.toString())
        metadata.put("$key.metersToVehicle", userLocation.metersToVehicle.toString())
    }

    /**
     * Example: identifier "x", no error, locationId 3, null buildSeries, duration and distance
     * give {"x.success":"true","locationId":"3"}.
     */
    private fun buildAuditData(
        hardwareVersion: HardwareVersion,
        message: String,
        error: Throwable?,
        usageCorrelationId: String?,
        vin: String,
        identifier: String,
        locationId: Int,
        buildSeries: String?,
        distanceToVehicle: UserDistanceToVehicle?,
        transactionDuration: Long?,
    ): BleActionAuditData {
        // success is "true" exactly when error is null.
        val metadata = mutableMapOf(
            "$identifier.success" to (error == null).toString(),
        )

        addLocationId(metadata, locationId)

        buildSeries?.let { addBuildSeries(metadata, it) }

        transactionDuration?.let { addTransactionDuration(metadata, it) }

        error?.let { addError(metadata, it, identifier) }

        distanceToVehicle?.let { addDistanceToVehicle(metadata, it, identifier) }

        return BleActionAuditData(message, vin, hardwareVersion, usageCorrelationId, metadata, error)
    }

    /**
     * accuracy is the user fix's rounded accuracy in meters. metersToVehicle is the value returned
     * by DistanceCalculator.
     */
    private data class UserDistanceToVehicle(
        val accuracy: Int,
        val metersToVehicle: Int
    )

    private companion object AuditorCompanion
}
