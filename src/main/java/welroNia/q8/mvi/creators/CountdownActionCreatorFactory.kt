package welroNia.q8.mvi.creators

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Produces a new CountdownActionCreator per get(), pulling the clock and scheduler from their
 * providers at call time.
 */
class CountdownActionCreatorFactory(
    private val clockProvider: Provider3<ClockProvider>,
    private val scheduler: Provider3<Scheduler>
) :
    Factory2<CountdownActionCreator> {
    override fun get(): CountdownActionCreator {
        // The scheduler given here drives the one-second interval, so supplying a test scheduler
        // lets time be advanced by hand.
        return newInstance(clockProvider.get(), scheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(clockProvider: Provider3<ClockProvider>, scheduler: Provider3<Scheduler>) =
            CountdownActionCreatorFactory(clockProvider, scheduler)

        fun newInstance(clockProvider: ClockProvider, scheduler: Scheduler) =
            CountdownActionCreator(clockProvider, scheduler)
    }
}
