package connectivity

import io.reactivex.rxjava3.core.Observable as Observable2
import javax.inject.Singleton as Provides

@Provides
class ConnectivityStateProvider(
    networkConnectivityProvider: NetworkConnectivityProvider,
    airplaneModeStateProvider: AirplaneModeStateProvider
) {
    val state: Observable2<ConnectivityState2> = Observable2.combineLatest(
        networkConnectivityProvider.connectedState,
        airplaneModeStateProvider.airplaneModeState,
        ::computeState
    ).distinctUntilChanged()

    private fun computeState(connected: Boolean, airplaneModeOn: Boolean): ConnectivityState2 =
        when {
            connected ->
                ConnectivityState2.Connected
            airplaneModeOn ->
                ConnectivityState2.Disconnected.AirplaneMode
            else ->
                ConnectivityState2.Disconnected.Offline
        }
}
