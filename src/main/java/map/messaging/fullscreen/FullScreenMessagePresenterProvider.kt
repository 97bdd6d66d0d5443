/*
 * Creates FullScreenMessagePresenter instances for dependency injection. get resolves the
 * interactor and the scheduler from their Providers on every call, then passes both to
 * newPresenter, which calls the constructor directly. Nothing is cached here, so any scoping
 * depends on the Providers passed to create.
 */
package map.messaging.fullscreen

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import map.messaging.fullscreen.domain.FullScreenMessageInteractor
import javax.inject.Provider

class FullScreenMessagePresenterProvider(
    private val interactor: Provider<FullScreenMessageInteractor>,
    private val scheduler: Provider<Scheduler>
) : Factory<FullScreenMessagePresenter> {
    override fun get(): FullScreenMessagePresenter {
        return newPresenter(interactor.get(), scheduler.get())
    }

    companion object PresenterProviderFactory {
        @JvmStatic
        fun create(
            interactor: Provider<FullScreenMessageInteractor>,
            scheduler: Provider<Scheduler>
        ): FullScreenMessagePresenterProvider {
            return FullScreenMessagePresenterProvider(interactor, scheduler)
        }

        fun newPresenter(
            interactor: FullScreenMessageInteractor,
            scheduler: Scheduler
        ): FullScreenMessagePresenter {
            return FullScreenMessagePresenter(interactor, scheduler)
        }
    }
}
