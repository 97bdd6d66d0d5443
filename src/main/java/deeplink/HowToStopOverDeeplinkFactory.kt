/*
 * Dagger factory for HowToStopOverDeeplink that keeps a Provider for the CowClient, the tracker
 * and the Scheduler, and resolves all three on every get before building through newInstance.
 */
package deeplink

import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import cow.cow_client.CowClient
import dagger.internal.Factory
import javax.inject.Provider

class HowToStopOverDeeplinkFactory(
    private val cowClient: Provider<CowClient>,
    private val analytics: Provider<AnalyticsTracker>,
    private val mainThread: Provider<Scheduler>
) : Factory<HowToStopOverDeeplink> {
    /**
     * Returns a new HowToStopOverDeeplink each call; nothing is cached here, so any sharing comes
     * from the providers.
     */
    override fun get(): HowToStopOverDeeplink {
        return newInstance(cowClient.get(), analytics.get(), mainThread.get())
    }

    companion object {
        @JvmStatic
        fun create(
            cowClient: Provider<CowClient>,
            analytics: Provider<AnalyticsTracker>,
            mainThread: Provider<Scheduler>
        ): HowToStopOverDeeplinkFactory {
            return HowToStopOverDeeplinkFactory(cowClient, analytics, mainThread)
        }

        fun newInstance(
            cowClient: CowClient,
            analytics: AnalyticsTracker,
            mainThread: Scheduler
        ): HowToStopOverDeeplink {
            // Arguments are positional, so this order must track HowToStopOverDeeplink's
            // constructor.
            return HowToStopOverDeeplink(cowClient, analytics, mainThread)
        }
    }
}
