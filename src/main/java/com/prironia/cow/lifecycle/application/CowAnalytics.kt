/*
 * Records wall-clock timestamps at steps of the cow connection and reports elapsed seconds from
 * them. Vehicle-list and first-sync timings go to analytics, while the state-sync timing is shown
 * as a toast. Each duration assumes its start method ran first:
 * onCowActivityStartedWithConnectivity, onCowBindRequest, onCowConnectRequestStart,
 * onSubscribeToVehicleList or onTokenAcquired.
 */
package com.prironia.cow.lifecycle.application

import android.content.Context

import sysalio.velbetia.sdk.a9.d

import com.prironia.analytics.Analytics
import com.prironia.utils.ToastWrapper

import java.util.Date

class CowAnalytics(private val context: Context, private val analytics: Analytics) {

    /**
     * Timestamps stay 0 until their start method runs, so a duration taken earlier is measured
     * from the epoch.
     */
    private var cowActivityStartedWithConnectivityTimestamp: Long = 0

    private var cowBindRequestTimestamp: Long = 0

    private var cowConnectTimestamp: Long = 0

    private var tokenAcquiredTimestamp: Long = 0

    private var subscribeToVehicleListTimestamp: Long = 0

    private var firstVehicleListTracked: Boolean = false

    /**
     * Seconds since onCowConnectRequestStart, e.g. 2500 ms elapsed gives 2.5.
     */
    private val connectTimeSeconds: Double
        get() = (Date().getTime() - cowConnectTimestamp) / TIME_ONE_SECOND_MILLIS

    fun notifyVehicleUpdate() {
        // Only the first vehicle update after each connectivity start is reported, and
        // onCowActivityStartedWithConnectivity clears this flag.
        if (firstVehicleListTracked) return
        firstVehicleListTracked = true
        val requestTimeSec = (Date().getTime() - subscribeToVehicleListTimestamp) / TIME_ONE_SECOND_MILLIS
        val connectivityTimeSec = (Date().getTime() - cowActivityStartedWithConnectivityTimestamp) / TIME_ONE_SECOND_MILLIS
        analytics.trackActionWithData("COW_VEHICLES", listOf("VEHICLES_LOADED_REQUEST_SEC" to requestTimeSec,
                "VEHICLES_LOADED_FROM_CONNECTIVITY_SEC" to connectivityTimeSec,
                "VEHICLES_LOADED_REQUEST_PCT" to d.a(requestTimeSec),
                "VEHICLES_LOADED_FROM_CONNECTIVITY_PCT" to d.a(connectivityTimeSec)))
    }

    internal fun onCowActivityStartedWithConnectivity() {
        cowActivityStartedWithConnectivityTimestamp = Date().getTime()
        // Clearing the flag lets the next vehicle update be tracked again.
        firstVehicleListTracked = false

    }

    fun onCowBindRequest() {
        cowBindRequestTimestamp = Date().getTime()
    }

    fun onCowConnectRequestStart() {
        cowConnectTimestamp = Date().getTime()
    }

    fun onDriverStateSync() {
        val after = connectTimeSeconds
        // This is negative if the token was acquired before the connect request, e.g. token at
        // 1000 ms and connect at 3000 ms gives -2.0.
        val token = (tokenAcquiredTimestamp - cowConnectTimestamp) / TIME_ONE_SECOND_MILLIS
        ToastWrapper.show(context, "Cow State Sync after: $after" + "s" + " (Token: $token" + "s)", ToastWrapper.Scope.COW)
    }

    fun onFirstDriverSync() {
        val now = Date().getTime()
        // Both durations share one now, so they end at the same instant.
        val requestTimeSeconds = (now - cowBindRequestTimestamp) / TIME_ONE_SECOND_MILLIS
        val connectivityTimeSeconds = (now - cowActivityStartedWithConnectivityTimestamp) / TIME_ONE_SECOND_MILLIS
        analytics.trackActionWithData("COW_SYNC", listOf("COW_CONNECTED_FROM_START_SEC" to requestTimeSeconds,
                "COW_CONNECTED_FROM_CONNECTIVITY_SEC" to connectivityTimeSeconds,
                "COW_CONNECTED_FROM_START_PCT" to d.a(requestTimeSeconds),
                "COW_CONNECTED_FROM_CONNECTIVITY_PCT" to d.a(connectivityTimeSeconds)))
    }

    fun onSubscribeToVehicleList() {
        subscribeToVehicleListTimestamp = Date().getTime()
    }

    fun onTokenAcquired() {
        tokenAcquiredTimestamp = Date().getTime()
    }

    fun trackLvcFailedNotRetried() {
        analytics.trackAction("LVC_ERROR_NO_RETRY")
    }

    private companion object {
        @Deprecated("")
        private const val TIME_ONE_SECOND_MILLIS = 1000.0
    }

}
