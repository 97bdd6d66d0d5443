package provider.vehicle

import io.reactivex.rxjava3.core.Scheduler
import app.config.TopicListSource
import cow.common.TopicFactoryDataRepositoryWrapper
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import dagger.Lazy as LazyInstance
import javax.inject.Provider as Provider3
import reservation2.ReservationRepository2

/**
 * Builds a VehicleProvider. The reservation repository, discounted VIN source and rentability
 * check are passed as lazy instances, while the topic wrapper, vehicle list source and scheduler
 * are resolved on every get.
 */
class VehicleProviderFactory(private val reservationRepository: Provider3<ReservationRepository2>,
                             private val discountedVins: Provider3<TopicListSource>,
                             private val rentabilityCheckProvider: Provider3<RentabilityCheckProvider>,
                             private val topic: Provider3<TopicFactoryDataRepositoryWrapper>,
                             private val cowVehicleProvider: Provider3<VehicleListSource>,
                             private val computationScheduler: Provider3<Scheduler>)
    : Factory2<VehicleProvider> {

    override fun get(): VehicleProvider {
        // Providers.lazy wraps each provider so its value is created only when first used by
        // VehicleProvider.
        return provide(
                Providers.lazy(reservationRepository), Providers.lazy(discountedVins),
                Providers.lazy(rentabilityCheckProvider), topic.get(), cowVehicleProvider.get(),
                computationScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(reservationRepository: Provider3<ReservationRepository2>,
                   discountedVins: Provider3<TopicListSource>,
                   rentabilityCheckProvider: Provider3<RentabilityCheckProvider>,
                   topic: Provider3<TopicFactoryDataRepositoryWrapper>,
                   cowVehicleProvider: Provider3<VehicleListSource>,
                   computationScheduler: Provider3<Scheduler>): VehicleProviderFactory {
            return VehicleProviderFactory(reservationRepository, discountedVins, rentabilityCheckProvider, topic,
                    cowVehicleProvider, computationScheduler)
        }

        /**
         * Arguments are passed to the VehicleProvider constructor in the same order; the three
         * lazy ones must stay LazyInstance to match its parameters.
         */
        fun provide(reservationRepository: LazyInstance<ReservationRepository2>, discountedVins: LazyInstance<TopicListSource>,
                    rentabilityCheckProvider: LazyInstance<RentabilityCheckProvider>,
                    topic: TopicFactoryDataRepositoryWrapper, cowVehicleProvider: VehicleListSource,
                    computationScheduler: Scheduler): VehicleProvider {
            return VehicleProvider(reservationRepository, discountedVins, rentabilityCheckProvider, topic,
                    cowVehicleProvider, computationScheduler)
        }
    }
}
