/*
 * Supplies BlinkyUsageInteractor for dependency injection. get resolves the storage and clock
 * providers and hands both to createInteractor, which constructs the interactor, while create only
 * wraps the two providers.
 */
package map.panel.ui.vehicle.reserved.domain

import app.info.display.ClockProvider
import dagger.internal.Factory
import javax.inject.Provider

class BlinkyUsageInteractorFactory (private val blinkyUsageRepository: Provider<ActivityLifecycle>,
                                    private val clock: Provider<ClockProvider>) : Factory<BlinkyUsageInteractor> {


    /**
     * Every call yields a new interactor.
     */
    override fun get(): BlinkyUsageInteractor = createInteractor(blinkyUsageRepository.get(), clock.get())

    companion object {

        @JvmStatic
        fun create(blinkyUsageRepository: Provider<ActivityLifecycle>, clock: Provider<ClockProvider>): BlinkyUsageInteractorFactory {
            return BlinkyUsageInteractorFactory(blinkyUsageRepository, clock)
        }

        fun createInteractor(blinkyUsageRepository: ActivityLifecycle, clock: ClockProvider): BlinkyUsageInteractor {
            return BlinkyUsageInteractor(blinkyUsageRepository, clock)
        }
    }
}
