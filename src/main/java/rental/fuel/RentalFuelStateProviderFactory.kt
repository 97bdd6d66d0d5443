/*
 * Builds RentalFuelStateProvider instances for dependency injection. The factory holds providers
 * for the repository and the scheduler and resolves both on every get(). Calling create() gives a
 * factory, and newInstance() builds a provider directly from concrete values.
 */
package rental.fuel

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import rental.data.RentedVehicleRepository2 as RentedVehicleRepository

class RentalFuelStateProviderFactory(
    private val rentedVehicleRepository: Provider<RentedVehicleRepository>,
    private val scheduler: Provider<Scheduler>
) : Factory<RentalFuelStateProvider> {
    /**
     * Each call reads fresh values from both providers and returns a new instance; nothing is
     * cached here.
     */
    override fun get(): RentalFuelStateProvider {
        return newInstance(
            rentedVehicleRepository.get(),
            scheduler.get()
        )
    }

    companion object {
        /**
         * JvmStatic exposes create as a static method to Java callers.
         */
        @JvmStatic
        fun create(
            rentedVehicleRepository: Provider<RentedVehicleRepository>,
            scheduler: Provider<Scheduler>
        ): RentalFuelStateProviderFactory {
            return RentalFuelStateProviderFactory(rentedVehicleRepository, scheduler)
        }

        fun newInstance(
            rentedVehicleRepository: RentedVehicleRepository,
            scheduler: Scheduler
        ): RentalFuelStateProvider {
            return RentalFuelStateProvider(rentedVehicleRepository, scheduler)
        }
    }
}
