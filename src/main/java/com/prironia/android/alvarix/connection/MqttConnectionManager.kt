/*
 * Keeps an MQTT messaging client connected by reacting to the client's disconnection events and to
 * network changes from ConnectivityReceiver. A lost connection or regained network triggers an
 * immediate connect. A failed connect retries after 10 s on a daemon Timer, and authentication
 * failures are reported to the callback. networkAvailable, cowStopped and the single scheduler
 * Timer are the shared state; after stopConnection no further connects are made.
 */
package com.prironia.android.alvarix.connection

import com.prironia.android.alvarix.CowLog
import com.prironia.cow.client.ConnectionEvents.Disconnnection
import com.prironia.cow.client.MessagingClient
import com.prironia.cow.connection.ConnectionCallback
import com.prironia.rx.observers.subscribeObservableStrictly

import java.util.Timer
import java.util.TimerTask

import org.eclipse.paho.client.mqttv3.MqttException

internal const val TAG = "MqttConnectionManager"

/**
 * Retry delay in milliseconds after a failed connect attempt, 10 seconds.
 */
private const val RESCHEDULE_DELAY_IN_MS = 10000

class MqttConnectionManager(
        private val messagingClient: MessagingClient,
        private val connectionCallback: ConnectionCallback,
        connectivityReceiver: ConnectivityReceiver
) {
    private var networkAvailable = false
    /**
     * Volatile because the Timer thread reads it in attemptConnection while stopConnection may
     * write it from another thread.
     */
    @Volatile
    private var cowStopped = false
    /**
     * At most one live Timer: each schedule cancels the previous one first.
     */
    private var scheduler: Timer? = null

    init {
        // Establishment failures go to connectionFailed and lost connections go to connectionLost.
        messagingClient.connectionEvents
                .O0(Disconnnection::class.java)
                .subscribeObservableStrictly(
                        onNext = { disconnection ->
                            when (disconnection) {
                                is Disconnnection.ConnectionEstablishmentFailed -> connectionFailed(disconnection.cause)
                                is Disconnnection.ConnectionLost -> connectionLost(disconnection.cause)
                            }
                        }
                )

        connectivityReceiver.networkAvailable
                .subscribeObservableStrictly(
                        onNext = { isConnected ->
                            if (isConnected) {
                                onNetworkAvailable()
                            } else {
                                onNetworkUnavailable()
                            }
                        }
                )
    }

    private fun attemptConnection() {
        if (!cowStopped) {
            CowLog.d(TAG, "Connecting... (isConnected = ${messagingClient.isConnected()})")
            messagingClient.connect()
        }
    }

    /**
     * Both authentication reason codes notify authConnectionNotAuthorized and cancel any pending
     * timer; other codes are only logged, and every code then reaches the retry check below.
     */
    private fun connectionFailed(exception: MqttException) {
        when (exception.reasonCode) {
            MqttException.REASON_CODE_FAILED_AUTHENTICATION.toInt() -> {
                CowLog.w(TAG, "MQTT connect failed, reason: FAILED_AUTHENTICATION")
                connectionCallback.authConnectionNotAuthorized()
                stopConnectTask()
            }
            MqttException.REASON_CODE_NOT_AUTHORIZED.toInt() -> {
                CowLog.w(TAG, "MQTT connect failed, reason: NOT_AUTHORIZED")
                connectionCallback.authConnectionNotAuthorized()
                stopConnectTask()
            }
            else -> CowLog.e(TAG, "MQTT connect failed, reason: ${exception.reasonCode}", exception)
        }

        // Example: with the network up and not stopped, a retry runs in 10000 ms; otherwise
        // nothing is rescheduled.
        if (!cowStopped && networkAvailable) {
            scheduleConnectTask(RESCHEDULE_DELAY_IN_MS)
        } else {
            CowLog.i(TAG, "No reconnect triggered because COW is stopped or network unavailable!")
        }
    }

    /**
     * After stopConnection this returns without notifying the callback; otherwise disconnected is
     * reported first, and an immediate reconnect follows only if the network is up.
     */
    private fun connectionLost(exception: Throwable) {
        if (cowStopped) {
            CowLog.i(TAG, "connectionLost: Cow stopped, don't reconnect")
            return
        }

        connectionCallback.disconnected()

        if (networkAvailable) {
            CowLog.w(TAG, "MQTT connection lost, trying to reconnect...")
            if (CowLog.DEV_ENABLED) {
                CowLog.d(TAG, "Connection lost", exception)
            }
            scheduleConnectTask(0)
        } else {
            CowLog.w(TAG, "MQTT connection lost (network not available)!")
            if (CowLog.DEV_ENABLED) {
                CowLog.d(TAG, "Connection lost", exception)
            }
        }
    }

    private fun onNetworkAvailable() {
        // Recorded before the stop check so later failure handling sees the current network state.
        networkAvailable = true

        if (cowStopped) {
            CowLog.i(TAG, "onNetworkAvailable: Cow stopped, don't reconnect")
            return
        }

        CowLog.d(TAG, "Network available! Trying to re-establish MQTT connection...")
        scheduleConnectTask(0)
    }

    private fun onNetworkUnavailable() {
        CowLog.d(TAG, "Network unavailable! Canceling re-establishing MQTT connection...")
        networkAvailable = false
        // Cancels only the pending timer; the client itself is not disconnected here.
        stopConnectTask()
    }

    @Synchronized
    private fun scheduleConnectTask(delay: Int) {
        CowLog.i(TAG, "Scheduling connect task with delay: $delay")
        scheduler?.cancel()

        // Delay 0 connects synchronously on the calling thread, and scheduler keeps pointing at
        // the cancelled Timer.
        if (delay == 0) {
            attemptConnection()
            return
        }

        // The true flag makes the Timer a daemon thread, so it does not keep the JVM alive.
        scheduler = Timer("ConnectTimer", true)
                .apply {
                    schedule(object : TimerTask() {
                        // Here this is the TimerTask, so the task locks its own monitor, not the
                        // manager's.
                        override fun run() = synchronized(this) {
                            attemptConnection()
                        }
                    }, delay.toLong())
                }
    }

    @Synchronized
    private fun stopConnectTask() {
        scheduler?.cancel()
    }

    /**
     * Sets a one-way stop flag that nothing here clears, so attemptConnection never connects
     * again.
     */
    @Synchronized
    fun stopConnection() {
        cowStopped = true
        scheduler?.cancel()
        scheduler = null
    }
}
