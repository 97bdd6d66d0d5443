/*
 * Tracks network connectivity through the CONNECTIVITY_ACTION broadcast and publishes online or
 * offline as Booleans on networkAvailable. bind registers the receiver and emits the current state
 * at once. onReceive then emits only when the state differs from the last one stored in
 * connection, and unbind unregisters only if bound.
 */
package com.prironia.android.alvarix.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.prironia.android.alvarix.CowLog
import com.jakewharton.rxrelay3.PublishRelay

class ConnectivityReceiver(val context: Context) : BroadcastReceiver() {
    /**
     * Guards unbind so calling it while unbound, or twice, does not call unregisterReceiver.
     */
    private var isRegistered = false
    private var connection = false
    
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    
    /**
     * A PublishRelay does not replay, so subscribers attached after bind miss the initial value
     * and see only later changes.
     */
    val networkAvailable: PublishRelay<Boolean> = PublishRelay.create()
    
    fun bind() {
        CowLog.i(TAG, "ConnectivityReceiver bind()")
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(this, filter)
        // Emits unconditionally; a null activeNetworkInfo counts as offline.
        checkConnectionOnDemand(connectivityManager.activeNetworkInfo)
        isRegistered = true
    }
    
    fun unbind() {
        CowLog.i(TAG, "ConnectivityReceiver unbind()")
        if (isRegistered) {
            context.unregisterReceiver(this)
            isRegistered = false
        }
    }
    
    override fun onReceive(context: Context, intent: Intent) {
        CowLog.i(TAG, "ConnectivityReceiver onReceive() - [networkType: ${intent.getIntExtra(
            ConnectivityManager.EXTRA_NETWORK_TYPE,
            -1
        )}, extraInfo: ${intent.getStringExtra(ConnectivityManager.EXTRA_EXTRA_INFO)}" +
                ", reason: ${intent.getStringExtra(ConnectivityManager.EXTRA_REASON)}, failover: ${intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_IS_FAILOVER,
                    false
                )}" +
                ", noConnectivity: ${intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY,
                    false
                )}]"
        )
        // A missing EXTRA_NO_CONNECTIVITY extra reads as false, so the broadcast is treated as
        // connected.
        val hasInternetConnection = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
        // Repeats are dropped: a stored true plus a connected broadcast emits nothing, while a
        // stored true plus noConnectivity=true emits false.
        if (connection == hasInternetConnection) return
        
        if (hasInternetConnection) {
            connection = true
            CowLog.d(TAG, "Got internet connection.")
            networkAvailable.accept(true)
        } else {
            CowLog.d(TAG, "Lost internet connection.")
            connection = false
            networkAvailable.accept(false)
        }
    }
    
    /**
     * Unlike onReceive, this emits even when the state is unchanged.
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
    
    companion object {
        private const val TAG = "ConnectivityReceiver"
    }
}
