package rental.fuel

import concurrency.Scheduler
import factories.Factory
import providers.Provider
import rental.data.RentedVehicleRepository

/**
 * Builds providers lazily: dependencies are resolved from their providers on every get call, not
 * once.
 */
class RentalFuelStateProviderFactory(
    private val rentedVehicleRepository: Provider<RentedVehicleRepository>,
    private val scheduler: Provider<Scheduler>
) : Factory<RentalFuelStateProvider> {
    /**
     * Each call creates a new RentalFuelStateProvider instance.
     */
    override fun get(): RentalFuelStateProvider {
        return newInstance(
            rentedVehicleRepository.get(),
            scheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            rentedVehicleRepository: Provider<RentedVehicleRepository>,
            scheduler: Provider<Scheduler>
        ): RentalFuelStateProviderFactory {
            return RentalFuelStateProviderFactory(rentedVehicleRepository, scheduler)
        }

        /**
         * Direct construction path used by get, taking already-resolved dependencies.
         */
        fun newInstance(
            rentedVehicleRepository: RentedVehicleRepository,
            scheduler: Scheduler
        ): RentalFuelStateProvider {
            return RentalFuelStateProvider(rentedVehicleRepository, scheduler)
        }
    }
}
