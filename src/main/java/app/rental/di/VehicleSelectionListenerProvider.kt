package app.rental.di

import vehicle2.OpenVehicleInteractor
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2
import rental.domain.VehicleRentalCoordinator

class VehicleSelectionListenerProvider (
    private val module: VehicleMapModule,
    private val rentalDomainProvider: a_2<VehicleRentalCoordinator>
) : e_2<OpenVehicleInteractor> {
    override fun get(): OpenVehicleInteractor {
        // The coordinator is fetched on each call, so every get builds a new listener.
        return VehicleSelectionListenerProvider.provideVehicleSelectionListener(
            module,
            rentalDomainProvider.get()
        )
    }

    companion object VehicleSelectionListenerProviderCompanion {
        fun provideVehicleSelectionListener(
            module: VehicleMapModule,
            coordinator: VehicleRentalCoordinator
        ): OpenVehicleInteractor {

            // The listener goes through i_2.c with this message, so a null from the module is
            // rejected here.
            return i_2.checkNotNull(
                module.provideVehicleSelectionListener(coordinator),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: VehicleMapModule,
            rentalDomainProvider: a_2<VehicleRentalCoordinator>
        ): VehicleSelectionListenerProvider {
            return VehicleSelectionListenerProvider(module, rentalDomainProvider)
        }
    }
}
