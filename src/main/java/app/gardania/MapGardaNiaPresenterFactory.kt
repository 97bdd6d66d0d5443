/*
 * Dagger factory for MapGardaNiaPresenter. Each get call reads a RentalStatusProvider and a
 * Scheduler from their providers and passes them to newPresenter, which calls the constructor.
 * Because the providers are read on every call, each get yields a new presenter built from
 * whatever the providers return at that time. newFactory only stores the two providers and
 * resolves nothing.
 */
package app.gardania

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import rental.status.RentalStatusProvider

class MapGardaNiaPresenterFactory(
        private val interactorProvider: Provider<RentalStatusProvider>,
        private val mainSchedulerProvider: Provider<Scheduler>
) : Factory<MapGardaNiaPresenter> {
    override fun get(): MapGardaNiaPresenter {
        return MapGardaNiaPresenterFactory.newPresenter(
                interactorProvider.get(),
                mainSchedulerProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun newFactory(
                interactor: Provider<RentalStatusProvider>,
                mainScheduler: Provider<Scheduler>
        ): MapGardaNiaPresenterFactory {
            return MapGardaNiaPresenterFactory(
                    interactor,
                    mainScheduler
            )
        }

        /**
         * Builds the presenter straight from resolved dependencies; get delegates here, so both
         * paths construct it the same way.
         */
        fun newPresenter(
                interactor: RentalStatusProvider,
                mainScheduler: Scheduler
        ): MapGardaNiaPresenter {
            return MapGardaNiaPresenter(
                    interactor,
                    mainScheduler
            )
        }
    }
}
