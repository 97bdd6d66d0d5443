package connectivity

import android.net.Network
import io.reactivex.rxjava3.core.Observable as Observable2
import javax.inject.Singleton as Provides
import doze.DozeModeStatusProvider
import app.config.EnabledStateSource

@Provides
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
        fun combineStates(availableNetworks: Observable2<Set<Network>>, inDozeModeObservable: Observable2<Boolean>): Observable2<Boolean> {
            val onlineAndNotDozeCombiner = { online: Boolean, dozeMode: Boolean ->
                online && !dozeMode
            }

            val nonEmptyNetworks: Observable2<Boolean> = availableNetworks
                .map { it.isNotEmpty() }
                .distinctUntilChanged()

            return Observable2.combineLatest(
                nonEmptyNetworks,
                inDozeModeObservable,
                onlineAndNotDozeCombiner
            ).distinctUntilChanged()
        }
    }
}
