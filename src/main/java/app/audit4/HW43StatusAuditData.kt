/*
 * Builds an INFO audit event from the vehicle status, GPS position and tags status read over BLE,
 * always tagged with hardware version HW43. The nullable status objects are flattened once, at
 * construction, into a map of string tags. The vin and the correlation id pass through as label
 * and sessionId.
 */
package app.audit4

import android.annotation.SuppressLint
import audit.AuditData
import com.melbebex.invers.bluetooth.vehicle.GpsPosition2
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import cow.util.audit.AuditLevel
import vehicle.HardwareVersion

@SuppressLint("MissingDoc")
data class HW43StatusAuditData(
    private val vin: String?,
    private val usageCorrelationId: String?,
    private val hw43VehicleStatus: VehicleStatus?,
    private val hw43GpsPosition: GpsPosition2?,
    private val hw43TagsStatus: TagsStatus?
) : AuditData() {

    companion object

    private val message = "HW43 BLE state obtained at the end of the rental"

    override val level = AuditLevel.INFO

    override val hardwareVersion: HardwareVersion = HardwareVersion.HW43

    /**
     * A missing value becomes "unknown", so the map always holds all three keys. A position is its
     * latitude and longitude joined by "; ", so 48.1 and 11.5 give "48.1; 11.5".
     */
    private val details = mapOf(
        Pair("hw43VehicleStatus", hw43VehicleStatus?.toString() ?: "unknown"),
        Pair("hw43GpsPosition", hw43GpsPosition?.let {
            "${it.latitude}; ${it.longitude}"
        } ?: "unknown"),
        Pair("hw43TagsStatus", hw43TagsStatus?.toString() ?: "unknown")
    )

    override val tags: Map<String, String> get() = details
    override val name: String get() = message
    override val sessionId: String? get() = usageCorrelationId
    override val label: String? get() = vin
}
