/*
 * Builds BlinkyPresenter for dependency injection. The factory keeps one provider for each of the
 * five dependencies, and get resolves all of them and passes them to createPresenter. The static
 * create only wraps the providers in a factory, while createPresenter builds directly from values
 * already resolved.
 */
package map.panel.ui.vehicle.reserved.domain

import vehicle2.CowClient2
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import dagger.internal.Factory
import javax.inject.Provider

class BlinkyPresenterFactory(private val vehicleBlinkModel: Provider<CurrentGarraRioVehicle>,
                             private val cowClient: Provider<CowClient2>,
                             private val blinkyUsageInteractor: Provider<BlinkyUsageInteractor>,
                             private val analytics: Provider<AnalyticsTracker>,
                             private val computationScheduler: Provider<Scheduler>) : Factory<BlinkyPresenter> {
    /**
     * Each call resolves every provider again and constructs a new presenter. Keeping a single
     * instance is up to the caller.
     */
    override fun get(): BlinkyPresenter {
        return createPresenter(vehicleBlinkModel.get(), cowClient.get(), blinkyUsageInteractor.get(), analytics.get(), computationScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(vehicleBlinkModel: Provider<CurrentGarraRioVehicle>,
                   cowClient: Provider<CowClient2>,
                   blinkyUsageInteractor: Provider<BlinkyUsageInteractor>,
                   analytics: Provider<AnalyticsTracker>,
                  computationScheduler: Provider<Scheduler>): BlinkyPresenterFactory {
            return BlinkyPresenterFactory(vehicleBlinkModel, cowClient, blinkyUsageInteractor, analytics, computationScheduler)
        }

        /**
         * Arguments are passed positionally and must stay in the same order as the BlinkyPresenter
         * constructor.
         */
        fun createPresenter(vehicleBlinkModel: CurrentGarraRioVehicle,
                            cowClient: CowClient2,
                            blinkyUsageInteractor: BlinkyUsageInteractor,
                            analytics: AnalyticsTracker,
                            computationScheduler: Scheduler): BlinkyPresenter {
            return BlinkyPresenter(vehicleBlinkModel, cowClient, blinkyUsageInteractor, analytics, computationScheduler)
        }
    }
}
