/*
 * Builds a VehicleProvider as a dagger Factory from six Providers. create only stores the
 * Providers and resolves nothing. get() wraps three of them (reservation repository, discounted
 * VINs, rentability check) in Lazy handles, resolves the other three at once, and passes all six
 * to provide. provide calls the VehicleProvider constructor, so each get() call yields a new
 * VehicleProvider.
 */
package provider.vehicle

import io.reactivex.rxjava3.core.Scheduler
import app.config.TopicListSource
import cow.common.TopicFactoryDataRepositoryWrapper
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import dagger.Lazy
import javax.inject.Provider
import reservation2.ReservationRepository2

/**
 * Every constructor parameter is a Provider, so no dependency is created until get() runs.
 */
class VehicleProviderFactory(private val reservationRepository: Provider<ReservationRepository2>,
                             private val discountedVins: Provider<TopicListSource>,
                             private val rentabilityCheckProvider: Provider<RentabilityCheckProvider>,
                             private val topic: Provider<TopicFactoryDataRepositoryWrapper>,
                             private val cowVehicleProvider: Provider<VehicleListSource>,
                             private val computationScheduler: Provider<Scheduler>)
    : Factory<VehicleProvider> {

    /**
     * The Lazy wrappers are rebuilt on every call, so a cached value is shared only within the one
     * VehicleProvider built here. topic, cowVehicleProvider and computationScheduler are resolved
     * again on each call.
     */
    override fun get(): VehicleProvider {
        // DoubleCheck.lazy wraps each provider so its value is created only when first used by
        // VehicleProvider.
        return provide(
                DoubleCheck.lazy(reservationRepository), DoubleCheck.lazy(discountedVins),
                DoubleCheck.lazy(rentabilityCheckProvider), topic.get(), cowVehicleProvider.get(),
                computationScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(reservationRepository: Provider<ReservationRepository2>,
                   discountedVins: Provider<TopicListSource>,
                   rentabilityCheckProvider: Provider<RentabilityCheckProvider>,
                   topic: Provider<TopicFactoryDataRepositoryWrapper>,
                   cowVehicleProvider: Provider<VehicleListSource>,
                   computationScheduler: Provider<Scheduler>): VehicleProviderFactory {
            return VehicleProviderFactory(reservationRepository, discountedVins, rentabilityCheckProvider, topic,
                    cowVehicleProvider, computationScheduler)
        }

        /**
         * Arguments are passed to the VehicleProvider constructor in the same order; the three
         * lazy ones must stay Lazy to match its parameters.
         */
        fun provide(reservationRepository: Lazy<ReservationRepository2>, discountedVins: Lazy<TopicListSource>,
                    rentabilityCheckProvider: Lazy<RentabilityCheckProvider>,
                    topic: TopicFactoryDataRepositoryWrapper, cowVehicleProvider: VehicleListSource,
                    computationScheduler: Scheduler): VehicleProvider {
            return VehicleProvider(reservationRepository, discountedVins, rentabilityCheckProvider, topic,
                    cowVehicleProvider, computationScheduler)
        }
    }
}
