package cow.cow_client.delegate

import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds the delegate from providers, resolving the client and scheduler on every call to get.
 */
class InHomeAreaDelegate_Factory(
        private val cow: Provider3<CowClient>,
        private val timerScheduler: Provider3<Scheduler>
) : Factory2<InHomeAreaDelegate> {

    /**
     * Each call creates a new delegate instance.
     */
    override fun get(): InHomeAreaDelegate {
        return newInstance(cow.get(), timerScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(
                cow: Provider3<CowClient>,
                timerScheduler: Provider3<Scheduler>
        ): InHomeAreaDelegate_Factory {
            return InHomeAreaDelegate_Factory(cow, timerScheduler)
        }

        @JvmStatic
        fun newInstance(cow: CowClient, timerScheduler: Scheduler): InHomeAreaDelegate {
            return InHomeAreaDelegate(cow, timerScheduler)
        }
    }
}
