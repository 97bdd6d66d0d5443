/*
 * Keeps at most one running Firebase Performance trace per Type in activeTraces, and lets traces
 * start only while setEnabled has stored a client. Until setEnabled(true) runs, startTrace does
 * nothing, and turning collection off stops and drops every trace still open.
 */
package firebase.performance

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.FirebasePerformance as PerfModule
import com.google.firebase.perf.performance

object AppTrace {
    enum class Type(val traceName: String) {
        JWT_TOKEN("jwt_token"),
        MQTT_CONNECTION("mqtt_auth_connection"),
        VEHICLES("vehicles"),
        CUSTOMER_STATE_SYNC("customer_state_sync"),
        VEHICLE_SELECTION("vehicle_selection"),
        PRICE_FETCHED("price_fetched"),
    }

    /**
     * Non-null exactly while collection is on, and startTrace reads it as the on/off switch.
     */
    private var performanceClient: PerfModule? = null
    private val activeTraces: MutableMap<Type, Trace> = mutableMapOf()

    fun setEnabled(isEnabled: Boolean) {
        Firebase.performance.isPerformanceCollectionEnabled = isEnabled

        performanceClient = if (isEnabled) {
            Firebase.performance
        } else {
            // Copy the keys, stopTrace removes entries from the map
            activeTraces.keys.toList().forEach { stopTrace(it) }
            null
        }
    }

    fun startTrace(type: Type) {
        performanceClient?.let {
            val trace = it.newTrace(type.traceName)
            trace.start()
            // Starting a Type that is already running replaces the stored Trace with the new one.
            activeTraces[type] = trace
        }
    }

    fun stopTrace(type: Type) {
        activeTraces.remove(type)?.let {
            it.stop()
        }
    }
}
