/*
 * Dagger factory for ProceedActionSource: get() resolves the Scheduler from its Provider and
 * passes it to createSource, so each call builds a new source with its own relays.
 */
package rental.offers

import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class ProceedActionSourceFactory(private val computationScheduler: Provider<Scheduler>) : dagger.internal.Factory<ProceedActionSource> {
    override fun get(): ProceedActionSource = createSource(computationScheduler.get())

    companion object Factory {
        @JvmStatic
        fun create(computationScheduler: Provider<Scheduler>) = ProceedActionSourceFactory(computationScheduler)

        fun createSource(
            computationScheduler: Scheduler
        ) = ProceedActionSource(
            computationScheduler
        )
    }
}
