/*
 * Keeps an MQTT connection alive by reacting to two streams: disconnection events from
 * messagingClient and network availability from the ConnectivityReceiver. When the network is up,
 * failures and losses schedule a reconnect through a main-thread Handler, while authorization
 * errors are reported to connectionCallback. Network loss cancels pending attempts, and a
 * returning network schedules one after a second. stopConnection() sets cowStopped, which every
 * connect path checks, and cancels pending posts. Scheduling, cancelling and the delayed connect
 * all hold the instance lock, so they cannot interleave.
 */
package alvarix.connection

import android.net.ConnectivityManager
import android.os.Handler
import androidUtils.LogScope
import alvarix.CowLog
import alvarix.di.AndroidThreadingProvider
import cow.client.ConnectionEvents
import cow.client.MessagingClient
import cow.connection.ConnectionCallback
import org.eclipse.paho.client.mqttv3.MqttException
import rx.observers.subscribeStrictly
import app.logging3.Logger2

class MqttConnectionManager(private val messagingClient: MessagingClient, private val connectionCallback: ConnectionCallback,
                            private val connectivityManager: ConnectivityManager, connectivityReceiver: ConnectivityReceiver) {

    /**
     * Handler of the last delayed post; it stays null until a connect is first scheduled with a
     * non-zero delay.
     */
    private var handler: Handler? = null
    private var networkAvailable: Boolean = false
    /**
     * Volatile so that a write in stopConnection() is seen by reads made outside the lock, such as
     * in connectionLost() and onNetworkAvailable().
     */
    @Volatile
    private var cowStopped = false

    init {
        messagingClient.connectionEvents.ofType(ConnectionEvents.Disconnnection::class.java).subscribeStrictly {
            when(it) {
                is ConnectionEvents.Disconnnection.ConnectionEstablishmentFailed -> {
                    connectionFailed(it.cause)
                }
                is ConnectionEvents.Disconnnection.ConnectionLost -> {
                    connectionLost(it.cause)
                }
            }
        }

        connectivityReceiver.networkAvailable.subscribeStrictly {
            if (it) onNetworkAvailable() else onNetworkUnavailable()
        }
    }

    private fun attemptConnection() {
        if (!cowStopped) {
            CowLog.d(TAG, "Connecting... (isConnected = ${messagingClient.isConnected()})")
            messagingClient.connect()
        }
    }

    private fun connectionFailed(cause: MqttException) {
        // Authentication and authorization failures notify the callback; any other reason code
        // clears the process network binding before the retry below.
        when (cause.reasonCode) {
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
            else -> {
                Logger2.error(LogScope.MQTT_CONNECTIVITY, "Resetting network before reconnecting")
                connectivityManager.bindProcessToNetwork(null)
                CowLog.e(TAG, "MQTT connect failed, reason: ${cause.reasonCode}", cause)
            }
        }

        // Retries after RESCHEDULE_DELAY_IN_MS only when not stopped and the network is known to
        // be up; otherwise the next onNetworkAvailable() starts the attempt.
        if (!cowStopped && networkAvailable) {
            scheduleConnectTask(RESCHEDULE_DELAY_IN_MS)
        } else {
            CowLog.i(TAG, "No reconnect triggered because COW is stopped or network unavailable!")
        }
    }

    private fun connectionLost(cause: Throwable) {
        if (cowStopped) {
            CowLog.i(TAG, "connectionLost: Cow stopped, don't reconnect")
        } else {
            connectionCallback.disconnected()
            if (networkAvailable) {
                CowLog.w(TAG, "MQTT connection lost, trying to reconnect...")
                if (CowLog.DEV_ENABLED) {
                    CowLog.d(TAG, "Connection lost", cause)
                }
                // A zero delay connects right away on the calling thread instead of posting to the
                // handler.
                scheduleConnectTask(0)
            } else {
                CowLog.w(TAG, "MQTT connection lost (network not available)!")
                if (CowLog.DEV_ENABLED) {
                    CowLog.d(TAG, "Connection lost", cause)
                }
            }
        }
    }

    private fun onNetworkAvailable() {
        networkAvailable = true
        if (cowStopped) {
            CowLog.i(TAG, "onNetworkAvailable: Cow stopped, don't reconnect")
        } else {
            CowLog.d(TAG, "Network available! Trying to re-establish MQTT connection...")
            // Short delay before connecting; any later schedule call replaces this post, since
            // each call first clears pending ones.
            scheduleConnectTask(1000)
        }
    }

    private fun onNetworkUnavailable() {
        CowLog.d(TAG, "Network unavailable! Canceling re-establishing MQTT connection...")
        networkAvailable = false
        stopConnectTask()
    }

    @Synchronized
    private fun scheduleConnectTask(delay: Int) {
        CowLog.i(TAG, "Scheduling connect task with delay: $delay")
        handler?.removeCallbacksAndMessages(null)
        if (delay == 0) {
            attemptConnection()
        } else {
            val handler = AndroidThreadingProvider.mainThreadHandler()
            handler.postDelayed({
                // Here this is the manager, so the delayed connect takes the same lock as
                // stopConnection() and cannot run partway through it.
                synchronized(this) {
                    attemptConnection()
                }
            }, delay.toLong())

            this.handler = handler
        }
    }

    @Synchronized
    private fun stopConnectTask() {
        handler?.removeCallbacksAndMessages(null)
    }

    @Synchronized
    fun stopConnection() {
        cowStopped = true

        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
