/*
 * Dagger factory that builds an UpdateVehicleConnectivitySideEffect from a CowClient and the
 * RentedVehicleModel.
 */
package trip.end.domain.redux.actions

import cow.cow_client.CowClient
import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.RentedVehicleModel

class UpdateVehicleConnectivityProvider(
    private val cowClient: Provider<CowClient>,
    private val rentedVehicleModel: Provider<RentedVehicleModel>,
) : Factory<UpdateVehicleConnectivitySideEffect> {

    /**
     * Both providers are queried on each get(), so every call returns a new side effect built from
     * whatever instances the providers supply at that moment.
     */
    override fun get(): UpdateVehicleConnectivitySideEffect = createSideEffect(
        cowClient.get(),
        rentedVehicleModel.get(),
    )

    companion object {
        // Static entry point that only stores the two providers. Nothing is resolved from them
        // until get() is called.
        @JvmStatic
        fun create(
            cowClient: Provider<CowClient>,
            rentedVehicleModel: Provider<RentedVehicleModel>,
        ) = UpdateVehicleConnectivityProvider(cowClient, rentedVehicleModel)

        fun createSideEffect(
            cowClient: CowClient,
            rentedVehicleModel: RentedVehicleModel,
        ) = UpdateVehicleConnectivitySideEffect(
            cowClient,
            rentedVehicleModel,
        )
    }
}
