/*
 * Builds BrireTecPresenter instances for dependency injection: newInstance wraps the two
 * providers, and get resolves both and passes them to createPresenter.
 */
package onboarding.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Factory for creating [BrireTecPresenter]
 */
class BrireTecPresenterFactory(
    private val interactor: Provider<BrireTecInteractor>,
    private val mainScheduler: Provider<Scheduler>
) : Factory<BrireTecPresenter> {



    /**
     * Calls both providers on each invocation and builds a fresh presenter every time; any sharing
     * of the interactor or scheduler is up to the providers.
     */
    override fun get(): BrireTecPresenter {
        return BrireTecPresenterFactory.createPresenter(
            interactor.get(),
            mainScheduler.get()
        )
    }

    companion object {

        @JvmStatic
        fun newInstance(
            interactor: Provider<BrireTecInteractor>,
            mainScheduler: Provider<Scheduler>
        ) = BrireTecPresenterFactory(interactor, mainScheduler)

        /**
         * Create [BrireTecPresenter]
         */
        fun createPresenter(
            interactor: BrireTecInteractor,
            mainScheduler: Scheduler
        ) = BrireTecPresenter(interactor, mainScheduler)
    }
}
