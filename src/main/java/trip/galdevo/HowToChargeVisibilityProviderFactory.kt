package trip.galdevo

import dagger.Lazy
import app.vehicle.VehicleLocationSource
import io.reactivex.rxjava3.core.Scheduler
import app.config.HowToProvider
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import javax.inject.Provider as Provider3

class HowToChargeVisibilityProviderFactory(
    private val vehicle: Provider3<VehicleLocationSource>,
    private val chargingInfoUrlProvider: Provider3<HowToProvider>,
    private val computationScheduler: Provider3<Scheduler>
) :
    Factory2<HowToChargeVisibilityProvider> {

    /**
     * Every call builds a new provider. The scheduler is fetched now, while the vehicle and URL
     * sources are passed on wrapped by Providers.lazy.
     */
    override fun get(): HowToChargeVisibilityProvider {
        return HowToChargeVisibilityProviderFactory.createProvider(
            Providers.lazy(vehicle), Providers.lazy(chargingInfoUrlProvider),
            computationScheduler.get()
        )
    }

    companion object FactoryCompanion {
        @JvmStatic
        fun createFactory(
            vehicle: Provider3<VehicleLocationSource>,
            chargingInfoUrlProvider: Provider3<HowToProvider>,
            computationScheduler: Provider3<Scheduler>
        ): HowToChargeVisibilityProviderFactory {
            return HowToChargeVisibilityProviderFactory(
                vehicle,
                chargingInfoUrlProvider, computationScheduler
            )
        }

        /**
         * Takes already-wrapped sources and a resolved scheduler, so a provider can also be built
         * without the factory.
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
