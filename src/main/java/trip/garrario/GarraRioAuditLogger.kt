/*
 * Collects timing measurements and text tags for one rental-start session and hands them to the
 * AuditReporter as a single GarraRioAuditData. beginSession resets state and sets the vehicle;
 * after that, startEvent stamps a start time and recordMeasurement stores a duration and a time
 * relative to the session start or to PIN entry, under keys like
 * "prepare_rent.pin_entered.relative". logConnectionState turns BLE connection states into start
 * and record calls. flush adds location metrics, reports copies of the maps, then resets, but
 * keeps vin and hardwareVersion.
 */
package trip.garrario

import event.log.TracingDataJournal
import android.location.Location
import androidUtils.LogScope
import app.audit4.GarraRioAuditData
import app.logging3.Logger2
import app.logging3.LogScope2
import audit.AuditReporter
import com.google.android.gms.maps.model.LatLng
import math.roundToLong
import javax.inject.Singleton
import trip.ble.ConnectionState
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.garrario.hw43.rssi.RssiReading
import vehicle.HardwareVersion
import com.google.maps.android.SphericalUtil
import java.util.Date

@Singleton
class GarraRioAuditLogger(
    private val auditSupervisor: AuditReporter,
    private val bwmUsageCorrelationIdProvider: UsageCorrelationIdProvider,
) {
    /**
     * Read from the provider on each reset and sent as usageCorrelationId, or as "" if null.
     */
    private var correlationId: String? = null

    companion object {
        /**
         * Log tag used by the debug and warning messages in this class.
         */
        private val LOGGER = LogScope2("AUDIT_LOGGER", LogScope.START_RENTAL)
    }

    /**
     * Session baseline in epoch millis, set by reset; relative times outside START_RENT are
     * measured from it.
     */
    private var startTimeMillis: Long = 0
    // Updated on every PIN_ENTERED measurement; START_RENT measurements are relative to it
    private var pinEnteredTimeMillis: Long = 0
    private var vin: String? = null
    private var hardwareVersion: HardwareVersion? = null
    private var failureReason: String? = null
    private var vehicleLatLng: LatLng? = null
    private var customerLocation: Location? = null

    /**
     * Start times of events begun by startEvent, keyed by place prefix plus event key; a present
     * entry lets recordMeasurement compute a duration.
     */
    private val eventStartTimes: MutableMap<String, Long> = mutableMapOf()
    /**
     * Metric values keyed by "<key>.duration" and "<key>.relative", plus the two customer.location
     * metrics added at flush.
     */
    private val measurements = HashMap<String, Long>()
    /**
     * Free-text details reported with the metrics: failure, rssi_source and
     * tracing_journal_events.
     */
    private val tags = HashMap<String, String>()

    /**
     * Decides whether flush reports at all; tags alone, such as rssi_source, do not count.
     */
    private val hasData: Boolean
        get() {
            return measurements.size > 0 || failureReason != null
        }

    /**
     * Example: "start_rent.pin_entered" becomes "start_rent.pin_entered.duration".
     */
    private fun durationKey(key: String): String {
        return "$key.duration"
    }

    private fun relativeKey(key: String): String {
        return "$key.relative"
    }

    /**
     * Adds nothing unless both the customer location and the vehicle position are set; accuracy
     * and the great-circle distance, both in metres, are rounded to whole numbers.
     */
    private fun addLocationMeasurements() {
        val customerLocation = customerLocation ?: return
        val vehicleLatLng = vehicleLatLng ?: return
        measurements["customer.location.accuracy"] = customerLocation.accuracy.roundToLong()
        val customerLatLng = LatLng(customerLocation.latitude, customerLocation.longitude)
        val distanceToVehicle = SphericalUtil.computeDistanceBetween(vehicleLatLng, customerLatLng)
        measurements["customer.location.distance"] = distanceToVehicle.roundToLong()
    }

    /**
     * Clears per-session data and restarts the clock, but leaves vin and hardwareVersion as they
     * are, so recording still works after a flush.
     */
    private fun reset() {
        correlationId = bwmUsageCorrelationIdProvider.correlationId
        measurements.clear()
        tags.clear()
        eventStartTimes.clear()
        startTimeMillis = Date().time
        pinEnteredTimeMillis = 0
        customerLocation = null
        vehicleLatLng = null
        failureReason = null
    }

    /**
     * Stores each entry's string form, joined by a comma and newline, replacing any earlier value.
     */
    fun logTracingEvents(events: List<TracingDataJournal.Entry>) {
        tags["tracing_journal_events"] = events.joinToString(",\n")
    }

    // Records the measurement of an event; a duration is only recorded if startEvent(key, place) was called before.
    // If verifyKeyExists is true, the measurement will be ignored if startEvent(:key) hasn't been called before
    fun recordMeasurement(key: EventKey, place: Place, verifyKeyExists: Boolean = false) {
        // Nothing is recorded until beginSession has set a hardware version.
        if (hardwareVersion == null) {
            return
        }
        val stringKey = place.stringKeyPrefix + key.stringKey
        if (verifyKeyExists && eventStartTimes[stringKey] == null) {
            Logger2.debug(
                LOGGER,
                "GarraRioAuditLogger: Ignoring '$key' measurement due to this measurement not existing and verifyKeyExists == true. Please use eventStarting(key:) first"
            )
            return
        }
        // Only the first measurement per key counts; the existing .relative entry blocks later
        // ones until startEvent clears it.
        if (measurements[relativeKey(stringKey)] != null) {
            Logger2.debug(
                LOGGER,
                "GarraRioAuditLogger: Ignoring '$key' measurement due to this measurement already existing. Reset them using eventStarting(key:) if you want a new one"
            )
            return
        }
        val now = Date().time

        // Null when startEvent was not called for this key, so no duration is stored.
        val duration: Long? = eventStartTimes[stringKey]?.let { now - it }

        // Set before relative is computed, so a START_RENT PIN_ENTERED measurement always gets
        // relative 0.
        if (key == EventKey.PIN_ENTERED) {
            pinEnteredTimeMillis = now
        }
        // Example: session starts at 1000, startEvent at 1500, record at 2300 in PREPARE_RENT
        // gives duration 800 and relative 1300; in START_RENT with PIN entered at 2000 the
        // relative is 300. A PIN_ENTERED recorded as the first measurement gets 0.
        val relative =
            if (key == EventKey.PIN_ENTERED && measurements.isEmpty()) {
                0L
            } else {
                now - if (place == Place.START_RENT) pinEnteredTimeMillis else startTimeMillis
            }
        duration?.let { measurements[durationKey(stringKey)] = it }
        measurements[relativeKey(stringKey)] = relative
        Logger2.debug(
            LOGGER,
            "GarraRioAuditLogger: $stringKey, duration: $duration, relative: $relative, correlationId: $correlationId"
        )
    }

    // Starts a new event. There can only be an event with given key at a time. Calling repeated eventStarting(:key) will reset the measurement
    fun startEvent(key: EventKey, place: Place) {
        val stringKey = place.stringKeyPrefix + key.stringKey
        // Restarting a known key drops its stored values, so the next recordMeasurement is
        // accepted again.
        if (eventStartTimes[stringKey] != null) {
            Logger2.debug(
                LOGGER,
                "GarraRioAuditLogger: '${key.stringKey}' measurements are reset because of new call to eventStarting(key:)"
            )
            measurements.remove(relativeKey(stringKey))
            measurements.remove(durationKey(stringKey))
        }
        eventStartTimes[stringKey] = Date().time
    }

    /**
     * Only HW42 sessions are logged. Searching and connecting are timed from start to the next
     * state; verifyKeyExists makes sure a state that was never begun does not get a bare relative
     * entry. Because of the duplicate guard, searching is closed by AwaitingAuthorization or
     * Connecting, whichever comes first.
     */
    fun logConnectionState(state: ConnectionState, place: Place) {
        val hardwareVersion = hardwareVersion
        if (hardwareVersion != HardwareVersion.HW42) {
            Logger2.warning(LOGGER, "Trying to log connection state change for non-HW42 vehicle (currently logging for${hardwareVersion})")
            return
        }
        when (state) {
            ConnectionState.Searching -> {
                startEvent(EventKey.CONNECTION_STATE_SEARCHING, place)
            }
            ConnectionState.AwaitingAuthorization -> {
                recordMeasurement(EventKey.CONNECTION_STATE_WAITING_FOR_PERMISSION, place)
                recordMeasurement(
                    EventKey.CONNECTION_STATE_SEARCHING,
                    place,
                    verifyKeyExists = true
                )
            }
            ConnectionState.Connecting -> {
                startEvent(EventKey.CONNECTION_STATE_CONNECTING, place)
                recordMeasurement(EventKey.CONNECTION_STATE_SEARCHING, place, verifyKeyExists = true)
            }
            ConnectionState.Connected -> {
                recordMeasurement(EventKey.CONNECTION_STATE_CONNECTING, place, verifyKeyExists = true)
                recordMeasurement(EventKey.CONNECTION_STATE_CONNECTED, place)
            }
            is ConnectionState.Error -> {
                recordMeasurement(EventKey.CONNECTION_STATE_ERROR, place)
            }
            else -> {}
        }
    }

    // Reports the collected measurements and tags, then resets the session
    fun flush() {
        // With no metrics and no failure reason, nothing is reported and the state is not reset.
        if (!hasData) {
            Logger2.debug(LOGGER, "Skipping the logging call, since we have nothing to log")
            return
        }

        addLocationMeasurements()

        hardwareVersion?.let {
                // The maps are copied so that the reset below does not clear the data handed to
                // the reporter.
                val auditData = GarraRioAuditData(
                    hardwareVersion = it,
                    usageCorrelationId = correlationId ?: "",
                    metrics = HashMap(measurements),
                    details = HashMap(tags),
                    vin = vin,
                )
                auditSupervisor.report(auditData)

            // Runs only after a report; with no hardware version the data stays and a warning is
            // logged instead.
            reset()
        } ?: Logger2.warning(LogScope.COW, "Didn't send audit event via cow due to missing hardwareVersion")
    }

    /**
     * Also makes hasData true, so flush reports even when no measurement was recorded.
     */
    fun setFailureReason(reason: String) {
        failureReason = reason
        tags["failure"] = reason
    }

    fun beginSession(vin: String, hardwareVersion: HardwareVersion, vehicleLatLng: LatLng) {
        // each session starts with a reset, not necessarily with a flush
        // (reset means "forget everything").
        reset()
        // Set after reset because reset clears vehicleLatLng.
        this.vin = vin
        this.hardwareVersion = hardwareVersion
        this.vehicleLatLng = vehicleLatLng
    }

    fun setRssiSource(source: RssiReading.Value.Source) {
        tags["rssi_source"] = source.name
    }

    fun setCustomerLocation(location: Location) {
        customerLocation = location
    }

    fun setVehicleLocation(location: LatLng) {
        vehicleLatLng = location
    }

    /**
     * The prefix separates the same event in the prepare and start phases, and START_RENT also
     * switches relative times to the PIN-entered baseline.
     */
    enum class Place(val stringKeyPrefix: String) {
        PREPARE_RENT("prepare_rent."),
        START_RENT("start_rent.");
    }

    /**
     * The string keys become the metric names after the place prefix.
     */
    enum class EventKey(val stringKey: String) {
        PERMISSION_TOKEN_FETCHED_SUCCESS("permission_token_fetched.success"),
        PERMISSION_TOKEN_FETCHED_FAILURE("permission_token_fetched.failure"),
        PERMISSION_TOKEN_PROCESSED_SUCCESS("permission_token_processed.success"),
        PERMISSION_TOKEN_PROCESSED_FAILURE("permission_token_processed.failure"),
        CONNECTION_STATE_SEARCHING("connection_status.searching"),
        CONNECTION_STATE_CONNECTING("connection_status.connecting"),
        CONNECTION_STATE_CONNECTED("connection_status.connected"),
        CONNECTION_STATE_ERROR("connection_status.error"),
        CONNECTION_STATE_WAITING_FOR_PERMISSION("lifecycle.waiting_for_permission"),
        PERMISSION_REVOKED_SUCCESS("permission_revoked.success"),
        PERMISSION_REVOKED_FAILURE("permission_revoked.failure"),
        PIN_ENTERED("pin_entered"),
        VEHICLE_EVENT_IGNITION_GRANTED("vehicle_event.ignition_granted"),
        VEHICLE_EVENT_CENTRAL_UNLOCKED("vehicle_event.central_unlocked"),
        COW_START_SUCCESS("cow_start.success"),
        COW_START_FAILURE("cow_start.failure"),
        RSSI_THRESHOLD_REACHED("rssi_threshold_reached");
    }
}
