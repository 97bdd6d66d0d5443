/*
 * Adapts two relays into the interfaces the map consumes: each provider method wraps its relay in
 * an anonymous object that forwards writes to the relay's publish call and reads to its observe
 * call, keeping no state of its own.
 */
package app.focus

import dagger.Provides
import io.reactivex.rxjava3.core.Observable
import map.focus.FocusChange
import model.Vehicle
import rx.model.Optional
import ui.contracts.FocusChangeSource
import vehicle2.LastFocusedVehicleRepository

/**
 * Provides observers for the map's vehicle and focus state.
 */
class MapObserverModule {

    @Provides
    fun provideVehicleObserver(it: VehicleRelay): LastFocusedVehicleRepository {
        // A new object is built per call; any shared state lives only in the VehicleRelay passed
        // in.
        return object : LastFocusedVehicleRepository {
            override fun setSelectedVehicle(vehicle: Optional<Vehicle>) {
                it.publishVehicle(vehicle)
            }

            override fun observe(): Observable<Optional<Vehicle>> {
                return it.observeVehicle()
            }
        }
    }

    @Provides
    fun provideFocusObserver(it: FocusRelay): FocusChangeSource {
        return object : FocusChangeSource {
            override fun dispatchFocus(change: FocusChange) {
                it.publishFocus(change)
            }

            override fun observe(): Observable<FocusChange> {
                return it.observeFocus()
            }
        }
    }

}
