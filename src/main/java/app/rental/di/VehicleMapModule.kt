package app.rental.di

import vehicle2.OpenVehicleInteractor
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.core.Observable as o_2
import model.Vehicle
import dagger.Reusable as a_2
import rental.domain.RentalMapBounds
import rental.domain.VehicleRentalCoordinator
import ui.contracts.BoundsSource

class VehicleMapModule() {
    @a_2
    fun provideVehicleSelectionListener(
        coordinator: VehicleRentalCoordinator
    ) : OpenVehicleInteractor {
        return VehicleSelectionListener(coordinator)
    }
    @a_2
    fun provideMapBoundsSource (bounds: RentalMapBounds) : BoundsSource {
        return MapBoundsSource(bounds)
    }

    private class VehicleSelectionListener (
        private val coordinator: VehicleRentalCoordinator
    ) : OpenVehicleInteractor {
        override fun updateVehicle(vehicle: Vehicle) {
            // The second argument is always true for a vehicle opened through this listener.
            coordinator.focusVehicle(vehicle, true)
        }
    }

    private class MapBoundsSource (
        private val bounds: RentalMapBounds
    ) : BoundsSource {
        override fun invalidate() {
            // Invalidating only asks the bounds to refresh; new values arrive through observe.
            return bounds.refresh()
        }

        override fun observe(): o_2<LatLngBounds> {
            return bounds.bounds
        }
    }
}
