package trip.end.domain.redux.actions

import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import trip.end.domain.SyveFenCowInteractor

/**
 * Supplies SyveFenSideEffect instances, holding only providers so the interactor and scheduler
 * are not resolved until get() is called.
 */
class SyveFenEffectProvider(
        private val syveFenCowInteractorProvider: Provider<SyveFenCowInteractor>,
        private val computationSchedulerProvider: Provider<Scheduler>
) : dagger.internal.Factory<SyveFenSideEffect> {

    /**
     * Resolves both providers on every call, so each get() builds a new SyveFenSideEffect from
     * whatever instances the providers hand out at that moment.
     */
    override fun get(): SyveFenSideEffect {
        val syveFenCowInteractor = syveFenCowInteractorProvider.get()
        val computationScheduler = computationSchedulerProvider.get()
        return factory.createEffect(syveFenCowInteractor, computationScheduler)
    }

    class Factory {
        fun create(syveFenCowInteractor: Provider<SyveFenCowInteractor>, computationScheduler: Provider<Scheduler>): SyveFenEffectProvider =
                SyveFenEffectProvider(syveFenCowInteractor, computationScheduler)

        fun createEffect(syveFenCowInteractor: SyveFenCowInteractor, computationScheduler: Scheduler): SyveFenSideEffect {
            return SyveFenSideEffect(syveFenCowInteractor, computationScheduler)
        }
    }

    /**
     * Construction goes through one shared Factory instance, so the static create and get() build
     * objects the same way.
     */
    companion object {
        @JvmField
        val SIZE: Int = 8

        private val factory: Factory = Factory()

        @JvmStatic
        fun create(syveFenCowInteractor: Provider<SyveFenCowInteractor>, computationScheduler: Provider<Scheduler>): SyveFenEffectProvider =
                factory.create(syveFenCowInteractor, computationScheduler)
    }
}
