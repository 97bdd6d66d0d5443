/*
 * Turns system connectivity broadcasts into a stream of Boolean values on networkAvailable. bind()
 * registers for CONNECTIVITY_ACTION and at once emits the current state read from
 * activeNetworkInfo. onReceive() then emits only when a broadcast differs from the state last
 * stored in connection. unbind() unregisters only if bind() ran, so a second call, or a call
 * before bind(), does nothing.
 */
package alvarix.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.android.registerReceiverCompat
import com.jakewharton.rxrelay3.PublishRelay
import alvarix.CowLog

class ConnectivityReceiver(private val context: Context, private val connectivityManager: ConnectivityManager) : BroadcastReceiver() {

    /**
     * A relay keeps no replay, so a subscriber attached after bind() misses the initial value and
     * sees only later changes.
     */
    val networkAvailable: PublishRelay<Boolean> = PublishRelay.create()
    private var isRegistered: Boolean = false
    /**
     * Holds the last emitted state; onReceive compares against it, so repeated broadcasts
     * reporting the same state emit nothing.
     */
    private var connection: Boolean = false

    companion object {
        private val TAG = ConnectivityReceiver::class.java.simpleName
    }

    /**
     * A null NetworkInfo, meaning no active network, counts as disconnected and emits false.
     */
    private fun checkConnectionOnDemand(networkInfo: NetworkInfo?) {
        if (networkInfo != null && networkInfo.isConnected) {
            connection = true
            networkAvailable.accept(true)
        } else {
            connection = false
            networkAvailable.accept(false)
        }
    }

    fun bind() {
        CowLog.i(TAG, "ConnectivityReceiver bind()")
        context.registerReceiverCompat(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        checkConnectionOnDemand(connectivityManager.activeNetworkInfo)
        isRegistered = true
    }

    override fun onReceive(context: Context, intent: Intent) {
        CowLog.i(TAG, "ConnectivityReceiver onReceive() - [networkType: ${intent.getIntExtra("networkType", -1)}, " +
                "extraInfo: ${intent.getStringExtra("extraInfo")}, " +
                "reason: ${intent.getStringExtra("reason")}, " +
                "failover: ${intent.getBooleanExtra("isFailover", false)}, " +
                "noConnectivity: ${intent.getBooleanExtra("noConnectivity", false)}]")

        // A missing extra defaults to false, so the broadcast is read as connected; for example,
        // after bind() emitted false, such a broadcast emits true.
        val newNetworkConnection = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
        if (connection == newNetworkConnection) return // we have the same state

        if (newNetworkConnection) {
            connection = true
            CowLog.d(TAG, "Got internet connection.")
            networkAvailable.accept(true)
        } else {
            CowLog.d(TAG, "Lost internet connection.")
            connection = false
            networkAvailable.accept(false)
        }
    }

    fun unbind() {
        CowLog.i(TAG, "ConnectivityReceiver unbind()")
        if (isRegistered) {
            context.unregisterReceiver(this)
            isRegistered = false
        }
    }
}
