/*
 * Factory for CountdownActionCreator. get() resolves both providers on each call and builds a new
 * creator through newInstance, while create only wraps the providers.
 */
package welroNia.q8.mvi.creators

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class CountdownActionCreatorFactory(
    private val clockProvider: Provider<ClockProvider>,
    private val scheduler: Provider<Scheduler>
) :
    Factory<CountdownActionCreator> {
    override fun get(): CountdownActionCreator {
        return newInstance(clockProvider.get(), scheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(clockProvider: Provider<ClockProvider>, scheduler: Provider<Scheduler>) =
            CountdownActionCreatorFactory(clockProvider, scheduler)

        /**
         * Takes already-resolved dependencies, bypassing any provider scoping.
         */
        fun newInstance(clockProvider: ClockProvider, scheduler: Scheduler) =
            CountdownActionCreator(clockProvider, scheduler)
    }
}
