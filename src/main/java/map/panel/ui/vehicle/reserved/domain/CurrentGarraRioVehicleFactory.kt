/*
 * Builds CurrentGarraRioVehicle instances for dependency injection from two lazily resolved
 * providers. get() resolves both providers and hands the results to newInstance, which calls the
 * constructor. This factory itself keeps no cached instance.
 */
package map.panel.ui.vehicle.reserved.domain

import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.GarraRioInteractor
import vehicle2.VehicleProvider2 as VehicleProvider

class CurrentGarraRioVehicleFactory(
    private val userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
    private val vehicleProvider: Provider<VehicleProvider>,
) : Factory<CurrentGarraRioVehicle> {
    /**
     * Each call resolves both providers at that moment and builds a new CurrentGarraRioVehicle.
     */
    override fun get(): CurrentGarraRioVehicle = newInstance(
        userInGarraRioFlowProvider = userInGarraRioFlowProvider.get(),
        vehicleProvider = vehicleProvider.get()
    )

    companion object {
        // JvmStatic lets Java callers reach create without the Companion reference; it only wraps
        // the providers and resolves neither.
        @JvmStatic
        fun create(
            userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
            vehicleProvider: Provider<VehicleProvider>,
        ): CurrentGarraRioVehicleFactory = CurrentGarraRioVehicleFactory(
            userInGarraRioFlowProvider = userInGarraRioFlowProvider,
            vehicleProvider = vehicleProvider,
        )

        fun newInstance(
            userInGarraRioFlowProvider: GarraRioInteractor,
            vehicleProvider: VehicleProvider,
        ): CurrentGarraRioVehicle = CurrentGarraRioVehicle(
            userInGarraRioFlowProvider = userInGarraRioFlowProvider,
            vehicleProvider = vehicleProvider
        )
    }
}
