/*
 * Dagger-style factory for PelvoRixInteractor. createFactory wraps the three dependency providers,
 * and each get() call resolves every provider again and constructs a new interactor through
 * createInteractor. Code that already holds the resolved dependencies can call createInteractor
 * directly to skip the providers.
 */
package pelvorix

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import rental.data.RentedVehicleRepository2 as RentedVehicleRepository

class PelvoRixObservableFactory(
    private val rentedVehicleRepository: Provider<RentedVehicleRepository>,
    private val clockProvider: Provider<ClockProvider>,
    private val scheduler: Provider<Scheduler>
) : Factory<PelvoRixInteractor> {
    /**
     * Providers are read here, not in the constructor, so each instance gets whatever the
     * providers supply at call time.
     */
    override fun get() = createInteractor(rentedVehicleRepository.get(), clockProvider.get(), scheduler.get())

    companion object {

        @JvmStatic
        fun createFactory(
            rentedVehicleRepository: Provider<RentedVehicleRepository>,
            clockProvider: Provider<ClockProvider>,
            scheduler: Provider<Scheduler>
        ): PelvoRixObservableFactory {
            return PelvoRixObservableFactory(rentedVehicleRepository, clockProvider, scheduler)
        }

        fun createInteractor(
            rentedVehicleRepository: RentedVehicleRepository,
            clockProvider: ClockProvider,
            scheduler: Scheduler
        ): PelvoRixInteractor {
            return PelvoRixInteractor(rentedVehicleRepository, clockProvider, scheduler)
        }
    }

}
