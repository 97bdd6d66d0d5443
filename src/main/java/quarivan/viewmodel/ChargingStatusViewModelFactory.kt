/*
 * Dagger Factory that builds a ChargingStatusViewModel from two Providers. create only stores the
 * providers. Each get call resolves both providers and passes the results to newInstance, so every
 * get returns a new view model.
 */
package quarivan.viewmodel

import io.reactivex.rxjava3.core.Scheduler
import quariVan.domain.interactors.QuariVanSessionInteractor
import dagger.internal.Factory
import javax.inject.Provider

class ChargingStatusViewModelFactory(
    private val interactor: Provider<QuariVanSessionInteractor>,
    private val scheduler: Provider<Scheduler>
): Factory<ChargingStatusViewModel> {

    companion object ChargingStatusFactoryCompanion {
        /**
         * JvmStatic lets Java code call create on the factory class itself, without going through
         * the companion.
         */
        @JvmStatic
        fun create(interactor: Provider<QuariVanSessionInteractor>, scheduler: Provider<Scheduler>)
                : ChargingStatusViewModelFactory {
            return ChargingStatusViewModelFactory(interactor, scheduler)
        }

        fun newInstance(interactor: QuariVanSessionInteractor, scheduler: Scheduler): ChargingStatusViewModel {
            return ChargingStatusViewModel(interactor, scheduler)
        }
    }

    override fun get(): ChargingStatusViewModel {
        return newInstance(interactor.get(), scheduler.get())
    }
}
