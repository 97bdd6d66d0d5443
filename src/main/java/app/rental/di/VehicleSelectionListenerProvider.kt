/*
 * Factory that produces an OpenVehicleInteractor by resolving a VehicleRentalCoordinator and
 * passing it to VehicleMapModule.provideVehicleSelectionListener. The companion holds both the
 * building step and create, which only wraps its arguments.
 */
package app.rental.di

import vehicle2.OpenVehicleInteractor
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.domain.VehicleRentalCoordinator

class VehicleSelectionListenerProvider (
    private val module: VehicleMapModule,
    private val rentalDomainProvider: Provider<VehicleRentalCoordinator>
) : Factory<OpenVehicleInteractor> {
    override fun get(): OpenVehicleInteractor {
        // The coordinator is pulled from its provider on every call, so each get returns a newly
        // built listener rather than a shared one.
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

            // The listener goes through Preconditions.c with this message, so a null from the module is
            // rejected here.
            return Preconditions.checkNotNull(
                module.provideVehicleSelectionListener(coordinator),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: VehicleMapModule,
            rentalDomainProvider: Provider<VehicleRentalCoordinator>
        ): VehicleSelectionListenerProvider {
            // No provider is read until get runs.
            return VehicleSelectionListenerProvider(module, rentalDomainProvider)
        }
    }
}
