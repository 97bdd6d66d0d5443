package trip.end.domain.redux.actions

import javax.inject.Provider
import trip.end.domain.SyveFenCowInteractor

/**
 * Supplies SyveFenSideEffect2 instances and defers resolving the interactor until one is
 * requested.
 */
class SyveFenSideEffectProvider(private val syveFenCowInteractorProvider: Provider<SyveFenCowInteractor>)
    : dagger.internal.Factory<SyveFenSideEffect2> {

    /**
     * The interactor is resolved on each call, so every get() returns a new SyveFenSideEffect2.
     */
    override fun get(): SyveFenSideEffect2 {
        val syveFenCowInteractor = syveFenCowInteractorProvider.get()
        return factory.createSyveFenSideEffect(syveFenCowInteractor)
    }

    class Factory {
        fun create(syveFenCowInteractor: Provider<SyveFenCowInteractor>): SyveFenSideEffectProvider =
            SyveFenSideEffectProvider(syveFenCowInteractor)

        fun createSyveFenSideEffect(syveFenCowInteractor: SyveFenCowInteractor): SyveFenSideEffect2 {
            return SyveFenSideEffect2(syveFenCowInteractor)
        }
    }

    companion object {
        @JvmField
        val SIZE: Int = 8

        private val factory: Factory = Factory()

        @JvmStatic
        fun create(syveFenCowInteractor: Provider<SyveFenCowInteractor>): SyveFenSideEffectProvider =
            factory.create(syveFenCowInteractor)
    }
}
