/*
 * Creates RentalMapBounds instances from injected Providers, following the Dagger Factory
 * contract. The factory holds only the five providers. get() resolves each one on every call and
 * passes the results to createInstance, so each call builds a new RentalMapBounds with no caching
 * at this level.
 */
package rental.domain

import app.vehicle.TripProvider
import app.vehicle.TripSource
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory
import javax.inject.Provider
import userLocation.UserLocationStreams

class RentalMapBoundsFactory(
    private val cowClient: Provider<CowClient>,
    private val rentalConnectivityModeProvider: Provider<TripProvider>,
    private val rentalState: Provider<TripSource>,
    private val userLocationProvider: Provider<UserLocationStreams>,
    private val mainThreadScheduler: Provider<Scheduler>
) : Factory<RentalMapBounds> {
    /**
     * Providers are resolved in constructor order. Whatever scoping they apply decides whether
     * instances share dependencies.
     */
    override fun get(): RentalMapBounds {
        return createInstance(
            cowClient.get(), rentalConnectivityModeProvider.get(), rentalState.get(),
            userLocationProvider.get(), mainThreadScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun createFactory(
            cowClient: Provider<CowClient>,
            rentalConnectivityModeProvider: Provider<TripProvider>,
            rentalState: Provider<TripSource>,
            userLocationProvider: Provider<UserLocationStreams>,
            mainThreadScheduler: Provider<Scheduler>
        ): RentalMapBoundsFactory {
            return RentalMapBoundsFactory(
                cowClient, rentalConnectivityModeProvider, rentalState,
                userLocationProvider, mainThreadScheduler
            )
        }

        /**
         * Constructs directly from already-resolved dependencies, bypassing the providers.
         */
        fun createInstance(
            cowClient: CowClient,
            rentalConnectivityModeProvider: TripProvider,
            rentalState: TripSource, userLocationProvider: UserLocationStreams,
            mainThreadScheduler: Scheduler
        ): RentalMapBounds {
            return RentalMapBounds(
                cowClient, rentalConnectivityModeProvider, rentalState,
                userLocationProvider, mainThreadScheduler
            )
        }
    }
}
