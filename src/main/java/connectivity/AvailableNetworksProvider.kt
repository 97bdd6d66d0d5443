/*
 * Tracks the set of networks that are validated, internet-capable and not VPN. The set starts from
 * the active network if it has those capabilities. After that, a NetworkCallback registered for
 * the same capabilities pushes available and lost events into a relay. Each event is combined with
 * the current set to produce the next set, which is fed back into the same BehaviorRelay. The
 * callback also binds the process to each newly available network and unbinds when the bound
 * network is lost.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidUtils.LogScope
import app.logging3.Logger2
import app.systemservices.connectivityManager
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rx.observers.subscribeStrictly

@Singleton
class AvailableNetworksProvider(context: Context) {

    private val connectivityManager: ConnectivityManager = context.connectivityManager

    private val activeNetworks = BehaviorRelay.createDefault(initialNetworks())
    private val networkEvents = PublishRelay.create<NetworkEvent>()

    val availableNetworks: Observable<Set<Network>> = activeNetworks.distinctUntilChanged()

    /**
     * combineLatest also fires when activeNetworks itself emits, recombining the last event with
     * the new set. For example, Available(A) with {} gives {A}. The relay then emits {A`},
     * Available(A) with {A} gives {A} again, and distinctUntilChanged drops it, so the feedback
     * loop settles.
     */
    init {
        // Folds each network event into the current set of networks
        Observable.combineLatest(networkEvents, activeNetworks) { networkEvent: NetworkEvent, networks: Set<Network> ->
            when (networkEvent) {
                is NetworkEvent.NetworkAvailable -> networks + networkEvent.network
                is NetworkEvent.NetworkLost -> networks - networkEvent.network
            }
        }.distinctUntilChanged()
            .subscribeStrictly { activeNetworks.accept(it) }

        context.connectivityManager.registerNetworkCallback(
            networkRequest,
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    Logger2.log(LogScope.HTTP, "Network available: $network")
                    // Each onAvailable rebinds, so the process follows the most recently available
                    // network.
                    connectivityManager.bindProcessToNetwork(network)
                    networkEvents.accept(NetworkEvent.NetworkAvailable(network))
                }

                override fun onLost(network: Network) {
                    Logger2.log(LogScope.HTTP, "Network lost: $network")
                    // The binding is cleared only when the lost network is the bound one, so
                    // losing some other network leaves it intact.
                    if (connectivityManager.boundNetworkForProcess == network) {
                        connectivityManager.bindProcessToNetwork(null)
                    }
                    networkEvents.accept(NetworkEvent.NetworkLost(network))
                }
            })
    }

    private fun initialNetworks(): Set<Network> = connectivityManager.activeNetwork?.let { net ->
        Logger2.log(LogScope.HTTP, "Initial active network: $net")
        if (net.hasRequiredCapabilities()) setOf(net) else emptySet()
    } ?: emptySet()

    private fun Network.hasRequiredCapabilities(): Boolean {
        return connectivityManager.getNetworkCapabilities(this)?.run {
            // A network qualifies only with all three capabilities, and null capabilities count as
            // false.
            requiredCapabilities.all { hasCapability(it) }
        } ?: false
    }

    private sealed interface NetworkEvent {
        val network: Network

        data class NetworkAvailable(override val network: Network) : NetworkEvent
        data class NetworkLost(override val network: Network) : NetworkEvent
    }

    private companion object {
        private val requiredCapabilities = listOf(
            NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
            NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )

        private val networkRequest = requiredCapabilities
            .fold(NetworkRequest.Builder()) { builder, capability -> builder.addCapability(capability) }
            .build()
    }
}
