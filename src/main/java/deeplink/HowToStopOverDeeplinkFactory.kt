package deeplink

import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import cow.cow_client.CowClient
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * get() resolves the client, tracker and scheduler again on every call, so each
 * HowToStopOverDeeplink gets the providers' current instances.
 */
class HowToStopOverDeeplinkFactory(
    private val cowClient: Provider3<CowClient>,
    private val analytics: Provider3<AnalyticsTracker>,
    private val mainThread: Provider3<Scheduler>
) : Factory2<HowToStopOverDeeplink> {
    override fun get(): HowToStopOverDeeplink {
        return newInstance(cowClient.get(), analytics.get(), mainThread.get())
    }

    companion object {
        @JvmStatic
        fun create(
            cowClient: Provider3<CowClient>,
            analytics: Provider3<AnalyticsTracker>,
            mainThread: Provider3<Scheduler>
        ): HowToStopOverDeeplinkFactory {
            return HowToStopOverDeeplinkFactory(cowClient, analytics, mainThread)
        }

        /**
         * Argument order must match the HowToStopOverDeeplink constructor: client, tracker, then
         * the scheduler.
         */
        fun newInstance(
            cowClient: CowClient,
            analytics: AnalyticsTracker,
            mainThread: Scheduler
        ): HowToStopOverDeeplink {
            return HowToStopOverDeeplink(cowClient, analytics, mainThread)
        }
    }
}
