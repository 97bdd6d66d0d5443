/*
 * Builds TordaVanPresenter instances for dependency injection. The create method wraps the
 * interactor and scheduler providers in a factory. Each get call resolves both providers and hands
 * the results to newPresenter, which calls the presenter constructor.
 */
package rental.tordavan.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import rental.tordavan.domain.TordaVanViewInteractor

/**
 * Factory for [TordaVanPresenter] instances.
 */
class TordaVanPresenterFactory(private val tordaVanInteractor: Provider<TordaVanViewInteractor>,
                                        private val mainThread: Provider<Scheduler>) : Factory<TordaVanPresenter> {

    /**
     * Both providers are resolved on every call and no instance is cached, so each get returns a
     * new presenter.
     */
    override fun get(): TordaVanPresenter {
        return newPresenter(tordaVanInteractor.get(),
            mainThread.get())
    }

    companion object PresenterFactoryHelper {
        /**
         * Creates a factory for [TordaVanPresenter] instances.
         */
        @JvmStatic
        fun create(tordaVanInteractor: Provider<TordaVanViewInteractor>,
                   mainThread: Provider<Scheduler>): TordaVanPresenterFactory {

            return TordaVanPresenterFactory(tordaVanInteractor, mainThread)
        }

        /**
         * Creates a new [TordaVanPresenter].
         */
        fun newPresenter(tordaVanInteractor: TordaVanViewInteractor,
                         mainThread: Scheduler): TordaVanPresenter {

            return TordaVanPresenter(tordaVanInteractor, mainThread)
        }
    }
}
