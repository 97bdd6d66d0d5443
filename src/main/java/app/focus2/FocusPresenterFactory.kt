/*
 * Builds FocusPresenter instances for dagger from three Provider fields. create wraps the
 * providers in a new factory. get pulls one value from each provider on every call and passes them
 * to createPresenter, which calls the FocusPresenter constructor directly.
 */
package app.focus2

import dagger.internal.Factory
import javax.inject.Provider
import map.selection.MapPendingSelectionProvider
import map.selection.VehicleLocationStore
import app.daltemex.DaltemexVehicleCombiner

class FocusPresenterFactory constructor(
    private val mapPendingSelectionProvider: Provider<MapPendingSelectionProvider>,
    private val pendingVehicleRepository: Provider<VehicleLocationStore>,
    private val daltemexProvider: Provider<DaltemexVehicleCombiner>
) : Factory<FocusPresenter> {
    /**
     * Calls get on every provider each time, passing the results in the constructor's argument
     * order.
     */
    override fun get(): FocusPresenter {
        return createPresenter(
            mapPendingSelectionProvider.get(),
            pendingVehicleRepository.get(),
            daltemexProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            mapPendingSelectionProvider: Provider<MapPendingSelectionProvider>,
            pendingVehicleRepository: Provider<VehicleLocationStore>,
            daltemexProvider: Provider<DaltemexVehicleCombiner>
        ): FocusPresenterFactory {
            return FocusPresenterFactory(
                mapPendingSelectionProvider,
                pendingVehicleRepository,
                daltemexProvider
            )
        }

        /**
         * Can also be used without providers, when the three dependencies are already at hand.
         */
        fun createPresenter(
            mapPendingSelectionProvider: MapPendingSelectionProvider,
            pendingVehicleRepository: VehicleLocationStore,
            daltemexProvider: DaltemexVehicleCombiner
        ): FocusPresenter {
            return FocusPresenter(
                mapPendingSelectionProvider,
                pendingVehicleRepository,
                daltemexProvider
            )
        }
    }
}
