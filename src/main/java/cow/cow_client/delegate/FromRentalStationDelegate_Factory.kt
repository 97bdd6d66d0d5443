/*
 * Dagger-style factory for FromRentalStationDelegate: get() resolves the client and scheduler
 * providers and passes them to newInstance. create only wraps the two providers, and newInstance
 * builds the delegate from values that are already resolved.
 */
package cow.cow_client.delegate

import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory
import javax.inject.Provider

class FromRentalStationDelegate_Factory(
        private val cow: Provider<CowClient>,
        private val timerScheduler: Provider<Scheduler>
) : Factory<FromRentalStationDelegate> {

    /**
     * Every call builds a new delegate; nothing is cached between calls.
     */
    override fun get(): FromRentalStationDelegate {
        return newInstance(cow.get(), timerScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(
                cow: Provider<CowClient>,
                timerScheduler: Provider<Scheduler>
        ): FromRentalStationDelegate_Factory {
            return FromRentalStationDelegate_Factory(cow, timerScheduler)
        }

        @JvmStatic
        fun newInstance(cow: CowClient, timerScheduler: Scheduler): FromRentalStationDelegate {
            return FromRentalStationDelegate(cow, timerScheduler)
        }
    }
}
