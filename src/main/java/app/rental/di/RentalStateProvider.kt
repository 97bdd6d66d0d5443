/*
 * Factory that turns a repository provider and a locator provider into a VehicleLocationSource
 * through RentalStateModule. get resolves both providers and hands them to provideRentalState,
 * while create only wraps the arguments.
 */
package app.rental.di

import app.vehicle.VehicleLocationSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.data.RentedVehicleLocator
import rental.data.RentedVehicleRepository2

class RentalStateProvider (
    private val module: RentalStateModule,
    private val current: Provider<RentedVehicleRepository2>,
    private val location: Provider<RentedVehicleLocator>
) : Factory<VehicleLocationSource> {
    override fun get(): VehicleLocationSource {

        // Each call resolves both providers anew and asks the module again, so this class does not
        // enforce the @Singleton mark on createRentalState.
        return RentalStateProvider.provideRentalState(module, current.get(), location.get())
    }

    companion object RentalStateProviderCompanion {
        fun provideRentalState (
            module: RentalStateModule,
            current: RentedVehicleRepository2,
            location: RentedVehicleLocator
        ) : VehicleLocationSource {

            // The created source goes through Preconditions.c with this message, so a null from the module
            // is rejected here rather than handed back.
            return Preconditions.checkNotNull(
                module.createRentalState(current, location),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: RentalStateModule,
            current: Provider<RentedVehicleRepository2>,
            location: Provider<RentedVehicleLocator>
        ) : RentalStateProvider {
            // Nothing is resolved here, because provider lookups wait until get runs.
            return RentalStateProvider(module, current, location)
        }
    }
}
