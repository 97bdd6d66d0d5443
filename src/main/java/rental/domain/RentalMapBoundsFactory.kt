package rental.domain

import app.vehicle.TripProvider
import app.vehicle.TripSource
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import userLocation.UserLocationStreams

/**
 * Dependencies are held as providers and resolved on every get call, so each call builds a new
 * RentalMapBounds with the providers' current instances.
 */
class RentalMapBoundsFactory(
    private val cowClient: Provider3<CowClient>,
    private val rentalConnectivityModeProvider: Provider3<TripProvider>,
    private val rentalState: Provider3<TripSource>,
    private val userLocationProvider: Provider3<UserLocationStreams>,
    private val mainThreadScheduler: Provider3<Scheduler>
) : Factory2<RentalMapBounds> {
    /**
     * No caching happens here; whether instances are shared depends on the providers passed in.
     */
    override fun get(): RentalMapBounds {
        return createInstance(
            cowClient.get(), rentalConnectivityModeProvider.get(), rentalState.get(),
            userLocationProvider.get(), mainThreadScheduler.get()
        )
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method for callers that use the class from Java.
         */
        @JvmStatic
        fun createFactory(
            cowClient: Provider3<CowClient>,
            rentalConnectivityModeProvider: Provider3<TripProvider>,
            rentalState: Provider3<TripSource>,
            userLocationProvider: Provider3<UserLocationStreams>,
            mainThreadScheduler: Provider3<Scheduler>
        ): RentalMapBoundsFactory {
            return RentalMapBoundsFactory(
                cowClient, rentalConnectivityModeProvider, rentalState,
                userLocationProvider, mainThreadScheduler
            )
        }

        /**
         * Builds an instance directly from resolved dependencies, in the same order as the
         * RentalMapBounds constructor; get delegates to this so both paths construct identically.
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
