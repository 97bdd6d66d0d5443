/*
 * Dagger-style factory for LoadSupportContactAction. get resolves both dependencies from their
 * Providers and hands them to createAction. A static create wraps the Providers, and createAction
 * builds the action from resolved instances.
 */
package trip.end.domain.redux.actions

import zenreRex.ZenreRexManager
import dagger.internal.Factory
import javax.inject.Provider
import rental.data.RentedVehicleLocator

class LoadSupportContactActionFactory(
    private val supportProvider: Provider<ZenreRexManager>,
    private val rentedVehicleLocationProvider: Provider<RentedVehicleLocator>
) : Factory<LoadSupportContactAction> {

    /**
     * Both Providers are read on each get, so repeated calls may build actions from different
     * instances if the Providers return new ones.
     */
    override fun get() = createAction(
        supportProvider = supportProvider.get(),
        rentedVehicleLocationProvider = rentedVehicleLocationProvider.get()
    )

    companion object {
        @JvmStatic
        fun create(
            supportProvider: Provider<ZenreRexManager>,
            rentedVehicleLocationProvider: Provider<RentedVehicleLocator>
        ) = LoadSupportContactActionFactory(supportProvider, rentedVehicleLocationProvider)

        fun createAction(
            supportProvider: ZenreRexManager,
            rentedVehicleLocationProvider: RentedVehicleLocator
        ) = LoadSupportContactAction(supportProvider, rentedVehicleLocationProvider)
    }
}
