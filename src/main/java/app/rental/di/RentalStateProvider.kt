package app.rental.di

import app.vehicle.VehicleLocationSource
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2
import rental.data.RentedVehicleLocator
import rental.data.RentedVehicleRepository2

class RentalStateProvider (
    private val module: RentalStateModule,
    private val current: a_2<RentedVehicleRepository2>,
    private val location: a_2<RentedVehicleLocator>
) : e_2<VehicleLocationSource> {
    override fun get(): VehicleLocationSource {

        // Both dependencies are fetched from their providers on every call, so each get builds a
        // new source.
        return RentalStateProvider.provideRentalState(module, current.get(), location.get())
    }

    companion object RentalStateProviderCompanion {
        fun provideRentalState (
            module: RentalStateModule,
            current: RentedVehicleRepository2,
            location: RentedVehicleLocator
        ) : VehicleLocationSource {

            // The created source goes through i_2.c with this message, so a null from the module
            // is rejected here rather than handed back.
            return i_2.checkNotNull(
                module.createRentalState(current, location),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: RentalStateModule,
            current: a_2<RentedVehicleRepository2>,
            location: a_2<RentedVehicleLocator>
        ) : RentalStateProvider {
            // Only stores the module and the two providers; nothing is resolved until get is
            // called.
            return RentalStateProvider(module, current, location)
        }
    }
}
