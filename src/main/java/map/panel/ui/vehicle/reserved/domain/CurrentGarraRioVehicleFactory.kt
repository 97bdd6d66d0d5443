package map.panel.ui.vehicle.reserved.domain

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.vehicle.GarraRioInteractor
import vehicle2.VehicleProvider2 as VehicleProvider

/**
 * Defers resolving both dependencies until get(), so each call builds a fresh instance from the
 * current providers.
 */
class CurrentGarraRioVehicleFactory(
    private val userInGarraRioFlowProvider: a_2<GarraRioInteractor>,
    private val vehicleProvider: a_2<VehicleProvider>,
) : e_2<CurrentGarraRioVehicle> {
    override fun get(): CurrentGarraRioVehicle = newInstance(
        userInGarraRioFlowProvider = userInGarraRioFlowProvider.get(),
        vehicleProvider = vehicleProvider.get()
    )

    companion object {
        @JvmStatic
        fun create(
            userInGarraRioFlowProvider: a_2<GarraRioInteractor>,
            vehicleProvider: a_2<VehicleProvider>,
        ): CurrentGarraRioVehicleFactory = CurrentGarraRioVehicleFactory(
            userInGarraRioFlowProvider = userInGarraRioFlowProvider,
            vehicleProvider = vehicleProvider,
        )

        // Builds the instance directly from resolved dependencies, without providers.
        fun newInstance(
            userInGarraRioFlowProvider: GarraRioInteractor,
            vehicleProvider: VehicleProvider,
        ): CurrentGarraRioVehicle = CurrentGarraRioVehicle(
            userInGarraRioFlowProvider = userInGarraRioFlowProvider,
            vehicleProvider = vehicleProvider
        )
    }
}
