/*
 * Builds Q8HelpInteractor instances through the Factory interface. It holds five Providers, and
 * each get() call resolves them and passes the results to newInstance in constructor order. create
 * only wraps the Providers, so no dependency is fetched until get() runs.
 */
package welroNia.q8.domain

import app.vehicle.VehicleLocationSource
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import app.config.LoyaltySource
import dagger.internal.Factory
import navigation2.Navigator2
import javax.inject.Provider

class Q8HelpInteractorFactory(
    private val rentedVehicle: Provider<VehicleLocationSource>,
    private val faqStateProvider: Provider<LoyaltySource>,
    private val screenFlow: Provider<Navigator2>,
    private val analytics: Provider<AnalyticsTracker>,
    private val scheduler: Provider<Scheduler>,
) : Factory<Q8HelpInteractor> {
    /**
     * Each call invokes get() on every Provider, so each Provider's own scoping decides whether
     * interactors share those instances.
     */
    override fun get() = newInstance(
        rentedVehicle.get(),
        faqStateProvider.get(),
        screenFlow.get(),
        analytics.get(),
        scheduler.get(),
    )

    companion object {
        // JvmStatic exposes create as a static method to Java callers.
        @JvmStatic
        fun create(
            rentedVehicle: Provider<VehicleLocationSource>,
            faqStateProvider: Provider<LoyaltySource>,
            screenFlow: Provider<Navigator2>,
            analytics: Provider<AnalyticsTracker>,
            scheduler: Provider<Scheduler>,
        ) = Q8HelpInteractorFactory(
            rentedVehicle,
            faqStateProvider,
            screenFlow,
            analytics,
            scheduler
        )

        // Builds the interactor from dependencies that are already resolved, with no Providers
        // involved. The arguments must follow Q8HelpInteractor's constructor order.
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
