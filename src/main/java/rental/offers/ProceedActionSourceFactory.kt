package rental.offers

import dagger.internal.Factory as Factory2
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider as Provider3

class ProceedActionSourceFactory(private val computationScheduler: Provider3<Scheduler>) : Factory2<ProceedActionSource> {
    /**
     * Resolves the scheduler each time get() is called, so every call creates a new source with
     * fresh relays.
     */
    override fun get(): ProceedActionSource = createSource(computationScheduler.get())

    companion object Factory {
        @JvmStatic
        fun create(computationScheduler: Provider3<Scheduler>) = ProceedActionSourceFactory(computationScheduler)

        fun createSource(
            computationScheduler: Scheduler
        ) = ProceedActionSource(
            computationScheduler
        )
    }
}
