package cow.cow_client.delegate

import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds the delegate from providers, resolving the client and scheduler on every call to get.
 */
class FromRentalStationDelegate_Factory(
        private val cow: Provider3<CowClient>,
        private val timerScheduler: Provider3<Scheduler>
) : Factory2<FromRentalStationDelegate> {

    /**
     * Each call creates a new delegate, so nothing is shared between callers.
     */
    override fun get(): FromRentalStationDelegate {
        return newInstance(cow.get(), timerScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(
                cow: Provider3<CowClient>,
                timerScheduler: Provider3<Scheduler>
        ): FromRentalStationDelegate_Factory {
            return FromRentalStationDelegate_Factory(cow, timerScheduler)
        }

        @JvmStatic
        fun newInstance(cow: CowClient, timerScheduler: Scheduler): FromRentalStationDelegate {
            return FromRentalStationDelegate(cow, timerScheduler)
        }
    }
}
