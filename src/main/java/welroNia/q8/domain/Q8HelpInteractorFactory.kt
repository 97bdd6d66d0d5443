package welroNia.q8.domain

import app.vehicle.VehicleLocationSource
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import app.config.LoyaltySource
import dagger.internal.Factory as Factory2
import navigation2.Navigator2
import javax.inject.Provider as Provider3

/**
 * Each get() pulls fresh values from every provider, so every call builds a new Q8HelpInteractor
 * rather than reusing one.
 */
class Q8HelpInteractorFactory(
    private val rentedVehicle: Provider3<VehicleLocationSource>,
    private val faqStateProvider: Provider3<LoyaltySource>,
    private val screenFlow: Provider3<Navigator2>,
    private val analytics: Provider3<AnalyticsTracker>,
    private val scheduler: Provider3<Scheduler>,
) : Factory2<Q8HelpInteractor> {
    /**
     * Providers are resolved here, not in the constructor, so dependencies are looked up only when
     * an interactor is requested.
     */
    override fun get() = newInstance(
        rentedVehicle.get(),
        faqStateProvider.get(),
        screenFlow.get(),
        analytics.get(),
        scheduler.get(),
    )

    companion object {
        // JvmStatic lets Java callers use create without going through the Companion instance.
        @JvmStatic
        fun create(
            rentedVehicle: Provider3<VehicleLocationSource>,
            faqStateProvider: Provider3<LoyaltySource>,
            screenFlow: Provider3<Navigator2>,
            analytics: Provider3<AnalyticsTracker>,
            scheduler: Provider3<Scheduler>,
        ) = Q8HelpInteractorFactory(
            rentedVehicle,
            faqStateProvider,
            screenFlow,
            analytics,
            scheduler
        )

        // Builds an interactor from already resolved dependencies, bypassing the providers;
        // argument order must match the Q8HelpInteractor constructor.
        fun newInstance(
            rentedVehicle: VehicleLocationSource,
            faqStateProvider: LoyaltySource,
            screenFlow: Navigator2,
            analytics: AnalyticsTracker,
            scheduler: Scheduler,
        ) = Q8HelpInteractor(
            rentedVehicle,
            faqStateProvider,
            screenFlow,
            analytics,
            scheduler
        )
    }
}
