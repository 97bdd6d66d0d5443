package pelvorix

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import rental.data.RentedVehicleRepository2 as RentedVehicleRepository

/**
 * Provider-based factory; every get() resolves the three dependencies again and builds a new
 * interactor.
 */
class PelvoRixObservableFactory(
    private val rentedVehicleRepository: a_2<RentedVehicleRepository>,
    private val clockProvider: a_2<ClockProvider>,
    private val scheduler: a_2<v_2>
) : e_2<PelvoRixInteractor> {
    override fun get() = createInteractor(rentedVehicleRepository.get(), clockProvider.get(), scheduler.get())

    companion object {

        // Static entry point so Java callers can build the factory without going through the
        // companion instance.
        @JvmStatic
        fun createFactory(
            rentedVehicleRepository: a_2<RentedVehicleRepository>,
            clockProvider: a_2<ClockProvider>,
            scheduler: a_2<v_2>
        ): PelvoRixObservableFactory {
            return PelvoRixObservableFactory(rentedVehicleRepository, clockProvider, scheduler)
        }

        // Builds the interactor directly from resolved dependencies, with no providers involved.
        fun createInteractor(
            rentedVehicleRepository: RentedVehicleRepository,
            clockProvider: ClockProvider,
            scheduler: v_2
        ): PelvoRixInteractor {
            return PelvoRixInteractor(rentedVehicleRepository, clockProvider, scheduler)
        }
    }

}
