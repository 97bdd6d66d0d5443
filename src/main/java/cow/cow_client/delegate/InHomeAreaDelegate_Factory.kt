/*
 * Dagger-style factory for InHomeAreaDelegate: get() resolves the client and scheduler providers
 * and passes them to newInstance. create only wraps the providers, and newInstance builds the
 * delegate directly.
 */
package cow.cow_client.delegate

import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory
import javax.inject.Provider

class InHomeAreaDelegate_Factory(
        private val cow: Provider<CowClient>,
        private val timerScheduler: Provider<Scheduler>
) : Factory<InHomeAreaDelegate> {

    /**
     * Every call builds a new delegate from freshly resolved providers.
     */
    override fun get(): InHomeAreaDelegate {
        return newInstance(cow.get(), timerScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(
                cow: Provider<CowClient>,
                timerScheduler: Provider<Scheduler>
        ): InHomeAreaDelegate_Factory {
            return InHomeAreaDelegate_Factory(cow, timerScheduler)
        }

        @JvmStatic
        fun newInstance(cow: CowClient, timerScheduler: Scheduler): InHomeAreaDelegate {
            return InHomeAreaDelegate(cow, timerScheduler)
        }
    }
}
