/*
 * Reports whether a usable network is present and whether airplane mode is on.
 * registerNetworkCallback turns ConnectivityManager callbacks into NetworkEvent values.
 * reduceNetworkState folds these events into a NetworkState, starting from an empty one, and
 * hasActiveNetworks turns each state into the connected flag. networkUsable combines that flag
 * with doze-mode status. Airplane mode comes from the system setting and from its change
 * broadcast.
 */
package com.prironia.network.connectivity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.provider.Settings

import sysalio.velbetia.sdk.broadcast.BroadcastObservable
import sysalio.velbetia.sdk.doze.DozeModeStatusInteractor
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.o
import sysalio.velbetia.sdk.logging.Log
import sysalio.velbetia.sdk.rx.shared
import sysalio.velbetia.sdk.services.connectivityManager

import com.prironia.utils.LogScope

class NetworkConnectivityClient(
    private val context: Context,
    dozeModeStatusInteractor: DozeModeStatusInteractor
) {

    /**
     * The first event is always produced before the callback is registered, so the
     * isAwaitingInitialState check passes only after that initial state has been reduced. From
     * then on the value is true while at least one tracked network exists.
     */
    private val networkConnected: n<Boolean> = n
        .z<NetworkEvent> {
            registerNetworkCallback(it)
        }
        .Y0(
            NetworkState(),
            { currentState: NetworkState, event: NetworkEvent ->
                reduceNetworkState(
                    currentState,
                    event
                )
            }
        )
        .d0 { isAwaitingInitialState(it) }
        .E0 { hasActiveNetworks(it) }
        .L()

    /**
     * The network is usable only when it is connected and doze mode is off. For example,
     * connected=true with doze=true gives false.
     */
    val networkUsable: n<Boolean> = n
        .D {
            n
                .n(networkConnected, dozeModeStatusInteractor.inDozeMode(), { isConnected: Boolean, isDozeModeActive: Boolean ->
                    isConnected && !isDozeModeActive
                })
        }.shared()

    /**
     * The broadcast's "state" extra is read with a false default, and the value read from the
     * setting when this runs is passed to h1.
     */
    private val airplaneMode = n
        .D {
            n
                .z(
                    BroadcastObservable(context, Intent.ACTION_AIRPLANE_MODE_CHANGED) {
                        it.getBooleanExtra("state", false)
                    }
                )
                .h1(isAirplaneModeOn(context))
                .L()
        }

    /**
     * Exactly one initial event is sent before the callback is registered: Available for a
     * suitable active network, or otherwise NoNetwork. reduceNetworkState accepts NoNetwork only
     * as this first event.
     */
    private fun registerNetworkCallback(emitter: o<NetworkEvent>) {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.d(LogScope.HTTP, "Network available: $network")
                emitter.onNext(NetworkEvent.NetworkChange.Available(network))
            }

            override fun onLost(network: Network) {
                Log.d(LogScope.HTTP, "Network lost: $network")
                emitter.onNext(NetworkEvent.NetworkChange.Lost(network))
            }
        }

        // A missing active network and an active network without the required capabilities are
        // both treated as no network.
        val currentlyActiveNetwork = context.connectivityManager.activeNetwork?.let {
            Log.d(LogScope.HTTP, "Initial active network: $it")
            return@let if (hasRequiredCapabilities(it, context)) it else null
        }

        if (currentlyActiveNetwork != null) {
            Log.d(LogScope.HTTP, "Initial network is suitable!")
            emitter.onNext(NetworkEvent.NetworkChange.Available(currentlyActiveNetwork))
        } else {
            Log.d(LogScope.HTTP, "Initial network is unsuitable or missing")
            emitter.onNext(NetworkEvent.NoNetwork)
        }

        // The request requires the same capabilities that hasRequiredCapabilities checks, so later
        // callbacks follow the same rule as the initial check.
        val builder = NetworkRequest.Builder()
        requiredCapabilities.forEach {
            builder.addCapability(it)
        }

        context.connectivityManager.registerNetworkCallback(builder.build(), networkCallback)

        // The action passed to setCancellable unregisters the callback.
        emitter.setCancellable {
            context.connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    /**
     * Returns false when the network has no capabilities object. Otherwise it returns true only if
     * every required capability is present, which is trivially true for an empty list.
     */
    private fun hasRequiredCapabilities(network: Network, context: Context): Boolean {
        val networkCapabilities = context.connectivityManager.getNetworkCapabilities(network)
        if (networkCapabilities == null) return false

        if (requiredCapabilities.isNotEmpty()) {
            for (requiredCapability in requiredCapabilities) {
                if (!networkCapabilities.hasCapability(requiredCapability)) {
                    return false
                }
            }
        }

        return true
    }

    fun airplaneMode(): n<Boolean> = airplaneMode

    private fun isAirplaneModeOn(context: Context): Boolean {
        // The value falls back to 0 when the setting is absent, and any non-zero value counts as
        // on.
        return Settings.System.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }

    /**
     * Available adds a network and Lost removes one, and both clear initialState. Because networks
     * is a Set, a repeated Available(A) has no effect. Example: {} then Available(A) gives {A},
     * then Lost(A) gives {} again. NoNetwork after the first event throws IllegalStateException.
     */
    private fun reduceNetworkState(currentState: NetworkState, event: NetworkEvent): NetworkState {
        return when (event) {
            is NetworkEvent.NetworkChange.Available -> {
                currentState.copy(networks = currentState.networks + event.network, initialState = false)
            }
            is NetworkEvent.NetworkChange.Lost -> {
                currentState.copy(networks = currentState.networks - event.network, initialState = false)
            }
            NetworkEvent.NoNetwork -> {
                if (!currentState.initialState) {
                    error("NoActiveNetworkDetected action should not be emitted after subscription!")
                }
                currentState.copy(initialState = false)
            }
        }
    }

    private fun hasActiveNetworks(it: NetworkState) =
        it.networks.isNotEmpty()

    /**
     * Returns true once the first event has been reduced.
     */
    private fun isAwaitingInitialState(it: NetworkState) =
        !it.initialState

    /**
     * networks holds the currently available networks. initialState stays true until the first
     * event has been reduced.
     */
    private data class NetworkState(
        val networks: Set<Network> = emptySet(),
        val initialState: Boolean = true
    )

    private sealed class NetworkEvent {
        object NoNetwork : NetworkEvent()

        sealed class NetworkChange : NetworkEvent() {
            data class Available(val network: Network) : NetworkChange()

            data class Lost(val network: Network) : NetworkChange()
        }
    }

    companion object {
        // These rules filter the network types that the app can use.
        @Deprecated("Kill me, please")
        private val requiredCapabilities: List<Int> = listOf(
            NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )
    }
}
