/*
 * Reports the device as connected when at least one qualifying network is available and doze mode
 * is off. combineStates takes plain observables, reduces the network set to whether it is empty,
 * and combines that with the doze stream.
 */
package connectivity

import android.net.Network
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import doze.DozeModeStatusProvider
import app.config.EnabledStateSource

@Singleton
class NetworkConnectivityProvider(
    dozeModeStatusProvider: DozeModeStatusProvider,
    availableNetworksProvider: AvailableNetworksProvider
) : EnabledStateSource {
    val connectedState = combineStates(
        availableNetworksProvider.availableNetworks,
        dozeModeStatusProvider.observeDozeMode()
    )

    // the connection state that the rental help's cards wait for
    override fun enabledState() = connectedState

    companion object {
        fun combineStates(availableNetworks: Observable<Set<Network>>, inDozeModeObservable: Observable<Boolean>): Observable<Boolean> {
            val onlineAndNotDozeCombiner = { online: Boolean, dozeMode: Boolean ->
                online && !dozeMode
            }

            // Only emptiness matters here, so a change such as {A} to {A, B} emits nothing
            // downstream.
            val nonEmptyNetworks: Observable<Boolean> = availableNetworks
                .map { it.isNotEmpty() }
                .distinctUntilChanged()

            // For example, networks {A} with doze true gives false, and doze turning false then
            // gives true.
            return Observable.combineLatest(
                nonEmptyNetworks,
                inDozeModeObservable,
                onlineAndNotDozeCombiner
            ).distinctUntilChanged()
        }
    }
}
