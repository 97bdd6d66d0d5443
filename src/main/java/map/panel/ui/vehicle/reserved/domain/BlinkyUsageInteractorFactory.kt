package map.panel.ui.vehicle.reserved.domain

import app.info.display.ClockProvider
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class BlinkyUsageInteractorFactory (private val blinkyUsageRepository: Provider3<ActivityLifecycle>,
                                    private val clock: Provider3<ClockProvider>) : Factory2<BlinkyUsageInteractor> {


    /**
     * Each call asks both providers again and returns a new interactor.
     */
    override fun get(): BlinkyUsageInteractor = createInteractor(blinkyUsageRepository.get(), clock.get())

    companion object {

        @JvmStatic
        fun create(blinkyUsageRepository: Provider3<ActivityLifecycle>, clock: Provider3<ClockProvider>): BlinkyUsageInteractorFactory {
            return BlinkyUsageInteractorFactory(blinkyUsageRepository, clock)
        }

        // Builds the interactor straight from its dependencies, bypassing the providers.
        fun createInteractor(blinkyUsageRepository: ActivityLifecycle, clock: ClockProvider): BlinkyUsageInteractor {
            return BlinkyUsageInteractor(blinkyUsageRepository, clock)
        }
    }
}
