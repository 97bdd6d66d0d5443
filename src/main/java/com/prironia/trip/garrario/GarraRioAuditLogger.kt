/*
 * Measures timings of a rental start attempt and reports them as one audit event through
 * CowClient. setVehicleInfo must come first: it resets all state and sets the hardware version,
 * without which recordEventEnd and sendAudit do nothing. eventStarting stores a start timestamp
 * per prefixed key, and recordEventEnd turns it into a '.duration' entry plus a '.relative' entry
 * measured from the reset time or from pin entry. logConnectionState drives those two calls from
 * connection status changes on HW42 vehicles. sendAudit copies durations and attributes into the
 * report and clears the collected state when the report is subscribed.
 */
package com.prironia.trip.garrario

import android.annotation.SuppressLint
import android.location.Location
import sysalio.velbetia.sdk.connection.DirectCarConnectionStatus
import sysalio.velbetia.sdk.geo.distanceBetween
import sysalio.velbetia.sdk.logging.LogTag
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.tracing.TracingDataJournal
import com.prironia.cow.client.CowClient
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.maps.model.LatLng
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.trip.garrario.hw43.rssi.SignalStrengthProvider
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion
import java.util.Date
import java.util.HashMap
import kotlin.math.roundToLong

class GarraRioAuditLogger constructor(
    private val cowClient: CowClient,
    private val bwmUsageCorrelationIdProvider: UsageCorrelationIdProvider
) {

    // region Public interface
    var correlationId: String? = null
        private set

    /**
     * Place where event took place.
     */
    enum class Place(val stringKeyPrefix: String) {
        PREPARE_RENT("prepare_rent."),

        START_RENT("start_rent.")
    }

    /**
     * Keys that specify type of measured event.
     */
    enum class EventKey(val stringKey: String) {
        // start rental token
        PERMISSION_TOKEN_FETCHED_SUCCESS("permission_token_fetched.success"),
        PERMISSION_TOKEN_FETCHED_FAILURE("permission_token_fetched.failure"),
        PERMISSION_TOKEN_PROCESSED_SUCCESS("permission_token_processed.success"),
        PERMISSION_TOKEN_PROCESSED_FAILURE("permission_token_processed.failure"),

        // connection
        CONNECTION_STATE_SEARCHING("connection_status.searching"),
        CONNECTION_STATE_CONNECTING("connection_status.connecting"),
        CONNECTION_STATE_CONNECTED("connection_status.connected"),
        CONNECTION_STATE_ERROR("connection_status.error"),
        CONNECTION_STATE_WAITING_FOR_PERMISSION("lifecycle.waiting_for_permission"),

        // permission revocation
        PERMISSION_REVOKED_SUCCESS("permission_revoked.success"),
        PERMISSION_REVOKED_FAILURE("permission_revoked.failure"),

        PIN_ENTERED("pin_entered"),
        VEHICLE_EVENT_IGNITION_GRANTED("vehicle_event.ignition_granted"),
        VEHICLE_EVENT_CENTRAL_UNLOCKED("vehicle_event.central_unlocked"),
        COW_START_SUCCESS("cow_start.success"),
        COW_START_FAILURE("cow_start.failure"),

        // RSSI
        RSSI_THRESHOLD_REACHED("rssi_threshold_reached"),
    }

    /**
     * Is called each time start of some event is recorded
     */
    fun eventStarting(key: EventKey, place: Place) {
        // Keys combine place and event; for example, START_RENT with PIN_ENTERED gives
        // 'start_rent.pin_entered'.
        val stringKey = place.stringKeyPrefix + key.stringKey

        // Restarting an event drops its finished result, so the next recordEventEnd for it is not
        // rejected by the duplicate check.
        val lastStartedTime = eventStartTimes[stringKey]
        if (lastStartedTime != null) {
            Logger.debug(auditLogger, "GarraRioAuditLogger: '${key.stringKey}' measurements are reset because of new call to eventStarting(key:)")
            durations.remove(relativeKey(stringKey))
            durations.remove(durationKey(stringKey))
        }
        eventStartTimes[stringKey] = Date().time
    }

    fun recordEventEnd(key: EventKey, place: Place, verifyKeyExists: Boolean = false) {
        // without vehicle info no audit is being recorded
        if (hardwareVersion == null)
            return

        val stringKey = place.stringKeyPrefix + key.stringKey
        // Without a recorded start, an end would get only a '.relative' entry; callers pass
        // verifyKeyExists to skip such ends instead.
        if (verifyKeyExists && eventStartTimes[stringKey] == null) {
            Logger.debug(auditLogger, "GarraRioAuditLogger: Ignoring '$key' measurement " +
                    "due to this measurement not existing and verifyKeyExists == true. " +
                    "Please use eventStarting(key:) first")
            return
        }

        // Only the first end after each eventStarting counts; later ends for the same key are
        // dropped until the event is started again.
        if (durations[relativeKey(stringKey)] != null) {
            Logger.debug(auditLogger, "GarraRioAuditLogger: Ignoring '$key' measurement " +
                    "due to this measurement already existing. " +
                    "Reset them using eventStarting(key:) if you want a new one")
            return
        }

        val d1 = Date().time

        // This is null when no start was recorded, so only the relative entry is written below.
        val d = eventStartTimes[stringKey]?.let { d1 - it }

        // Stored before the relative value is computed, so a START_RENT pin entry always gets
        // relative 0 and later START_RENT events count from it.
        if(key == EventKey.PIN_ENTERED)
            pinEnteredTime = d1
        // Example: with startTime 1000 and now 4000, a PREPARE_RENT event gets relative 3000. If
        // no pin entry was recorded, pinEnteredTime is 0 and START_RENT values equal the current
        // epoch milliseconds.
        val relativeDate = if (key == EventKey.PIN_ENTERED && durations.isEmpty()) {
            // edge case - we need to return 0 when entering pin first
            0L
        } else {
            // start rent events are relative to the pin entry, others to the start time
            d1 - (if (place == Place.START_RENT) pinEnteredTime else startTime)
        }

        if (d != null) {
            durations[durationKey(stringKey)] = d
        }
        durations[relativeKey(stringKey)] = relativeDate

        Logger.debug(auditLogger, "GarraRioAuditLogger: $stringKey, duration: $d" +
                ", relative: $relativeDate" +
                ", correlationId: ${correlationId}")
    }

    fun setTracingEvents(events: List<TracingDataJournal.Entry>) {
        // The journal is stored as one attribute with entries joined by comma and newline, and a
        // later call replaces it.
        attributes["tracing_journal_events"] = events.joinToString(",\n")
    }

    fun logConnectionState(state: DirectCarConnectionStatus, place: Place) {
        // This also returns when no vehicle info was set, since a null version is not HW42.
        if (hardwareVersion != HardwareVersion.HW42) {
            Logger.warn(auditLogger, "Trying to log connection state change for non-HW42 vehicle (currently logging for$hardwareVersion)")
            return
        }

        when (state) {
            // Searching starts a timer that WaitingForPermission or Connecting ends; those ends
            // pass verifyKeyExists, so they are skipped if searching was never started.
            DirectCarConnectionStatus.Searching -> {
                eventStarting(EventKey.CONNECTION_STATE_SEARCHING, place)
            }
            DirectCarConnectionStatus.WaitingForPermission -> {
                // No start is ever recorded for the waiting, connected or error keys, so each of
                // them gets only a relative time.
                recordEventEnd(EventKey.CONNECTION_STATE_WAITING_FOR_PERMISSION, place)
                recordEventEnd(EventKey.CONNECTION_STATE_SEARCHING, place, verifyKeyExists = true)
            }
            // Connecting opens its own timer and closes the searching one; Connected then closes
            // the connecting timer.
            DirectCarConnectionStatus.Connecting -> {
                eventStarting(EventKey.CONNECTION_STATE_CONNECTING, place)
                recordEventEnd(EventKey.CONNECTION_STATE_SEARCHING, place, verifyKeyExists = true)
            }
            DirectCarConnectionStatus.Connected -> {
                recordEventEnd(EventKey.CONNECTION_STATE_CONNECTING, place, verifyKeyExists = true)
                recordEventEnd(EventKey.CONNECTION_STATE_CONNECTED, place)
            }
            is DirectCarConnectionStatus.Error -> {
                recordEventEnd(EventKey.CONNECTION_STATE_ERROR, place)
            }
        }
    }

    /**
     * Saves failure reason, which is sent along with the audit event.
     */
    fun setFailure(reason: String) {
        // A failure alone makes hasPendingData true, so sendAudit reports even when no
        // measurements exist.
        failureReason = reason
        attributes["failure"] = reason
    }

    /**
     * Saves vehicle info. Calling this method automatically resets all previously called EventKey measurements.
     */
    fun setVehicleInfo(vin: String, hardwareVersion: HardwareVersion, vehicleLatLng: LatLng) {
        // Starts a new measurement window with a new correlation id, cleared maps and a fresh
        // startTime for relative values.
        reset()

        this.vin = vin
        this.hardwareVersion = hardwareVersion
        this.vehicleLatLng = vehicleLatLng
    }

    fun setRssiSource(source: SignalStrengthProvider.RssiReading.Value.Source) {
        attributes["rssi_source"] = source.name
    }

    fun setCustomerLocation(location: Location) {
        customerLocation = location
    }

    fun setVehicleLatLng(location: LatLng) {
        vehicleLatLng = location
    }

    /**
     * Sends start rental audit to the server if pending data exists.
     */
    @SuppressLint("CheckResult")
    fun sendAudit() {
        if (!hasPendingData()) {
            Logger.debug(auditLogger, "Skipping the logging call, since we have nothing to log")
            return
        }

        // Adds customer accuracy and distance to durations before they are copied into the report.
        recordCustomerLocation()

        val fromVersion = hardwareVersion
        fromVersion?.let {
            // The maps are copied as arguments before doOnSubscribe runs reset, so clearing them
            // does not empty the report. reset keeps vin and hardwareVersion, so recording can
            // continue for the same vehicle.
            cowClient.reportAudit(
                it,
                EVENT_NAME,
                AuditLevel.INFO,
                correlationId ?: "",
                HashMap(attributes),
                HashMap(durations),
                vin
            )
                .doOnSubscribe { resetAfterReport() }
                .subscribe({ onAuditSent() }, { logReportFailure(it) })
        } ?: Logger.warn(LogScope.COW, "Didn't send audit event via cow due to missing hardwareVersion")
    }

    // endregion
    // region Private helpers

    private fun resetAfterReport() {
        reset()
    }

    private fun onAuditSent() {
    }

    private fun logReportFailure(it: Throwable) {
        Logger.error(auditLogger, "Failed to log start rental audit event.", it)
    }

    private fun recordCustomerLocation() {
        // Both locations are needed, and a missing one adds nothing. Location.accuracy is in
        // meters and is rounded to a whole number.
        val location = customerLocation ?: return
        val latLng = vehicleLatLng ?: return

        durations["customer.location.accuracy"] = location.accuracy.roundToLong()
        durations["customer.location.distance"] = distanceBetween(
            latLng,
            LatLng(location.latitude, location.longitude)
        ).roundToLong()
    }

    /**
     * Attributes alone, such as the tracing journal or RSSI source, do not count as pending data.
     */
    private fun hasPendingData() =
        durations.size > 0 || failureReason != null

    private fun reset() {
        // The id is taken fresh from the provider on each reset, so each window reports under the
        // id that is current at that time.
        correlationId = bwmUsageCorrelationIdProvider.getCurrentCorrelationId()

        durations.clear()

        attributes.clear()

        eventStartTimes.clear()
        startTime = Date().time
        // This stays 0 until a PIN_ENTERED end is recorded.
        pinEnteredTime = 0

        customerLocation = null
        vehicleLatLng = null
        failureReason = null
    }

    private fun relativeKey(stringKey: String) = "$stringKey.relative"

    private fun durationKey(stringKey: String) = "$stringKey.duration"
    // endregion

    // region IVars
    private val eventStartTimes = mutableMapOf<String, Long>()
    private var startTime: Long = 0
    private var pinEnteredTime: Long = 0

    private var vin: String? = null
    private var hardwareVersion: HardwareVersion? = null
    private var failureReason: String? = null

    private var vehicleLatLng: LatLng? = null
    private var customerLocation: Location? = null
    /**
     * Holds '.duration' and '.relative' values in milliseconds plus customer location values, all
     * sent as the audit's numeric data.
     */
    private val durations = HashMap<String, Long>()
    private val attributes = HashMap<String, String>()
    // endregion

    companion object {
        private val auditLogger = LogTag("AUDIT_LOGGER", LogScope.START_RENTAL)
        private const val EVENT_NAME = "app performance"
    }
}
