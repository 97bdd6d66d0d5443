/*
 * Dagger factory that hands out UpdateVehicleConnectivityActionCreator, imported under the alias
 * RentedVehicleStateSupplier, built from the RentedVehicleModel.
 */
package trip.end.domain.redux.actions

import trip.end.domain.redux.actions.UpdateVehicleConnectivityActionCreator as RentedVehicleStateSupplier

import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.RentedVehicleModel

class RentedVehicleStateProvider(
    private val rentedVehicleModel: Provider<RentedVehicleModel>,
) : Factory<RentedVehicleStateSupplier> {

    /**
     * The model is fetched from the Provider on every get(), and a new creator is built around it
     * each time.
     */
    override fun get(): RentedVehicleStateSupplier = toState(rentedVehicleModel.get())

    companion object {
        @JvmStatic
        fun create(rentedVehicleModel: Provider<RentedVehicleModel>): RentedVehicleStateProvider =
            RentedVehicleStateProvider(rentedVehicleModel)

        fun toState(rentedVehicleModel: RentedVehicleModel) = RentedVehicleStateSupplier(rentedVehicleModel)
    }
}
