/*
 * Supplies two adapters: a vehicle selection listener that focuses the chosen vehicle through the
 * coordinator, and a BoundsSource that relays RentalMapBounds.
 */
package app.rental.di

import vehicle2.OpenVehicleInteractor
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.core.Observable
import model.Vehicle
import dagger.Reusable
import rental.domain.RentalMapBounds
import rental.domain.VehicleRentalCoordinator
import ui.contracts.BoundsSource

class VehicleMapModule() {
    @Reusable
    fun provideVehicleSelectionListener(
        coordinator: VehicleRentalCoordinator
    ) : OpenVehicleInteractor {
        return VehicleSelectionListener(coordinator)
    }
    @Reusable
    fun provideMapBoundsSource (bounds: RentalMapBounds) : BoundsSource {
        return MapBoundsSource(bounds)
    }

    private class VehicleSelectionListener (
        private val coordinator: VehicleRentalCoordinator
    ) : OpenVehicleInteractor {
        override fun updateVehicle(vehicle: Vehicle) {
            // Every selected vehicle is focused with true as the second argument, and the listener
            // keeps no state between calls.
            coordinator.focusVehicle(vehicle, true)
        }
    }

    private class MapBoundsSource (
        private val bounds: RentalMapBounds
    ) : BoundsSource {
        /**
         * Invalidating the source only asks the bounds to refresh, and any new bounds reach
         * subscribers through observe.
         */
        override fun invalidate() {
            return bounds.refresh()
        }

        override fun observe(): Observable<LatLngBounds> {
            return bounds.bounds
        }
    }
}
