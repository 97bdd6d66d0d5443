/*
 * Merges network connectivity and airplane mode into one ConnectivityState2 that emits only on
 * change. Nothing is emitted until both sources have produced a value.
 */
package connectivity

import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton

@Singleton
class ConnectivityStateProvider(
    networkConnectivityProvider: NetworkConnectivityProvider,
    airplaneModeStateProvider: AirplaneModeStateProvider
) {
    val state: Observable<ConnectivityState2> = Observable.combineLatest(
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
