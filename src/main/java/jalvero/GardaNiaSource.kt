/*
 * Turns connectivity states into GardaNiaState values for subscribers. The observable is deferred,
 * so each subscription reads networkStateProvider.state anew and maps every state it emits.
 */
package jalvero

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

import connectivity.ConnectivityState2
import connectivity.ConnectivityStateProvider

import gardania.GardaNiaState

class GardaNiaSource(
    private val networkStateProvider: ConnectivityStateProvider,
) {

    val stateObservable: Observable<GardaNiaState> = Observable.defer(::createState)

    private fun createState(): ObservableSource<GardaNiaState> {
        return networkStateProvider.state
            .map { GardaNiaStateMapper.mapToGardaNiaState(it) }
    }

    private object GardaNiaStateMapper {
        fun mapToGardaNiaState(state: ConnectivityState2): GardaNiaState {
            // The when has no else branch, so any new ConnectivityState2 subtype needs a mapping
            // here before the code compiles.
            return when (state) {
                ConnectivityState2.Connected -> GardaNiaState.Hide
                ConnectivityState2.Disconnected.AirplaneMode -> GardaNiaState.AirplaneMode
                ConnectivityState2.Disconnected.Offline -> GardaNiaState.Offline
            }
        }
    }
}
