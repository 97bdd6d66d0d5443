/*
 * Builds HowToChargeVisibilityProvider instances in the shape of a Dagger factory. The three
 * injected Provider objects are held as they are, and each get call turns two of them into Lazy
 * wrappers before passing everything to createProvider, which calls the constructor. createFactory
 * is a static entry point that only wraps this class's constructor.
 */
package trip.galdevo

import dagger.Lazy
import app.vehicle.VehicleLocationSource
import io.reactivex.rxjava3.core.Scheduler
import app.config.HowToProvider
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

class HowToChargeVisibilityProviderFactory(
    private val vehicle: Provider<VehicleLocationSource>,
    private val chargingInfoUrlProvider: Provider<HowToProvider>,
    private val computationScheduler: Provider<Scheduler>
) :
    Factory<HowToChargeVisibilityProvider> {

    /**
     * Every call builds a new provider. The scheduler is fetched now, while the vehicle and URL
     * sources are passed on wrapped by DoubleCheck.lazy.
     */
    override fun get(): HowToChargeVisibilityProvider {
        // A DoubleCheck.lazy wrapper calls its Provider only on first use and then reuses that
        // instance, while the scheduler is resolved on every get.
        return HowToChargeVisibilityProviderFactory.createProvider(
            DoubleCheck.lazy(vehicle), DoubleCheck.lazy(chargingInfoUrlProvider),
            computationScheduler.get()
        )
    }

    companion object FactoryCompanion {
        /**
         * JvmStatic makes createFactory callable from Java as a static method on the factory
         * class.
         */
        @JvmStatic
        fun createFactory(
            vehicle: Provider<VehicleLocationSource>,
            chargingInfoUrlProvider: Provider<HowToProvider>,
            computationScheduler: Provider<Scheduler>
        ): HowToChargeVisibilityProviderFactory {
            return HowToChargeVisibilityProviderFactory(
                vehicle,
                chargingInfoUrlProvider, computationScheduler
            )
        }

        /**
         * Takes already-wrapped dependencies, so it performs no Provider lookups of its own.
         */
        fun createProvider(
            vehicle: Lazy<VehicleLocationSource>,
            chargingInfoUrlProvider: Lazy<HowToProvider>,
            computationScheduler: Scheduler
        ): HowToChargeVisibilityProvider {
            return HowToChargeVisibilityProvider(
                vehicle, chargingInfoUrlProvider, computationScheduler
            )
        }
    }
}
