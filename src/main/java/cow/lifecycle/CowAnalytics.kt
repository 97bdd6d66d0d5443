/*
 * Records wall-clock timestamps at steps of the COW connection and, when later steps arrive, turns
 * the differences into seconds for analytics events, a toast or trace stops. Callers must mark
 * each start (bind request, activity start, vehicle subscription, connect request, token) before
 * the matching end step, because every timestamp begins at 0 and is only ever overwritten. The
 * first vehicle update after each activity start is reported once, guarded by a flag that
 * onCowActivityStartedWithConnectivity resets.
 */
package cow.lifecycle

import android.content.Context

import javax.inject.Singleton

import commonutils.ToastWrapper

import java.util.Date

import app.overlay2.TokenStore

import app.config.AnalyticsTracker

@Singleton
class CowAnalytics(private val context: Context,
                   private val analytics: AnalyticsTracker,
                   private val tracing: TokenStore) {

    private var cowBindRequestTimestamp: Long = 0

    private var cowActivityStartedWithConnectivityTimestamp: Long = 0

    private var tokenAcquiredTimestamp: Long = 0

    private var cowConnectTimestamp: Long = 0

    private var firstVehicleListTracked: Boolean = false

    private var subscribeToVehicleListTimestamp: Long = 0


    fun onCowActivityStartedWithConnectivity() {
        cowActivityStartedWithConnectivityTimestamp = Date().time
        // Re-arms notifyVehicleUpdate, so the first vehicle list after this start is reported
        // again.
        firstVehicleListTracked = false
    }


    fun notifyVehicleUpdate() {
        if (firstVehicleListTracked) return
        firstVehicleListTracked = true

        // Dividing by a Double keeps the fraction, so 2500 ms gives 2.5 s.
        val timeStartVehiclesSeconds = (Date().time - subscribeToVehicleListTimestamp) / TIME_ONE_SECOND_MILLIS
        val timeToFirstVehiclesSeconds = (Date().time - cowActivityStartedWithConnectivityTimestamp) / TIME_ONE_SECOND_MILLIS
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.CowVehicles(timeStartVehiclesSeconds, timeToFirstVehiclesSeconds))
        tracing.stopVehiclesTrace()
    }

    fun onSubscribeToVehicleList() {
        subscribeToVehicleListTimestamp = Date().time
    }

    fun onCowAuthRequestStart() {
        tracing.startMqttConnectionTrace()
    }

    fun onCowAuthConnectionEstablished() {
        tracing.stopMqttConnectionTrace()
        tracing.stopMqttConnectionTrace()
        tracing.stopMqttConnectionTrace()
    }

    fun onCowBindRequest() {
        cowBindRequestTimestamp = Date().time
    }

    fun onFirstDriverSync() {
        val currentTimeMillis = Date().time
        val timeMillisSinceBindRequest = (currentTimeMillis - cowBindRequestTimestamp).toDouble()
        val timeMillisSinceCowActivityStarted = (currentTimeMillis - cowActivityStartedWithConnectivityTimestamp).toDouble()
        val event = AnalyticsTracker.AnalyticsEvent.CowSync(
                timeMillisSinceBindRequest / TIME_ONE_SECOND_MILLIS,
                timeMillisSinceCowActivityStarted / TIME_ONE_SECOND_MILLIS)

        analytics.trackEvents(event)
    }

    fun onTokenAcquired() {
        tokenAcquiredTimestamp = Date().time
    }

    fun onCowConnectRequestStart() {
        cowConnectTimestamp = Date().time
    }

    fun onDriverStateSync() {
        val timeStateSyncSeconds = getConnectTimeSeconds()
        // Measures how long the token took after the connect request: a connect at 10000 ms and a
        // token at 11500 ms give 1.5 s.
        val tokenTimeSeconds = (tokenAcquiredTimestamp - cowConnectTimestamp) / TIME_ONE_SECOND_MILLIS
        ToastWrapper.showScopedShort(context, "Cow State Sync after: $timeStateSyncSeconds" +
                "s (Token: ${tokenTimeSeconds}s)", ToastWrapper.Scope.COW)
        tracing.stopCustomerStateSyncTrace()
    }

    private fun getConnectTimeSeconds() =
            (Date().time - cowConnectTimestamp) / TIME_ONE_SECOND_MILLIS

    private companion object {

        /**
         * Because this is a Double, every Long millisecond difference divided by it yields
         * fractional seconds instead of whole ones.
         */
        private const val TIME_ONE_SECOND_MILLIS = 1000.toDouble()
    }
}
