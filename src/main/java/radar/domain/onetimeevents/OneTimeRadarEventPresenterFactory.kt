/*
 * A factory that turns providers of an event provider and a scheduler into a
 * OneTimeRadarEventPresenter.
 */
package radar.domain.onetimeevents

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class OneTimeRadarEventPresenterFactory(
    private val oneTimeRadarEventProvider: Provider<OneTimeRadarEventProvider>,
    private val mainThread: Provider<Scheduler>
) : Factory<OneTimeRadarEventPresenter> {

    /**
     * Both providers are resolved at call time, so each get builds a new presenter from whatever
     * instances they supply then.
     */
    override fun get() = createPresenter(oneTimeRadarEventProvider.get(), mainThread.get())

    companion object {
        @JvmStatic
        fun create(
            oneTimeRadarEventProvider: Provider<OneTimeRadarEventProvider>,
            mainThread: Provider<Scheduler>
        ): OneTimeRadarEventPresenterFactory {
            return OneTimeRadarEventPresenterFactory(oneTimeRadarEventProvider, mainThread)
        }

        // Construction path for callers that already hold the instances; get delegates here after
        // unwrapping its providers.
        fun createPresenter(
            oneTimeRadarEventProvider: OneTimeRadarEventProvider,
            mainThread: Scheduler
        ): OneTimeRadarEventPresenter {
            return OneTimeRadarEventPresenter(oneTimeRadarEventProvider, mainThread)
        }
    }
}
