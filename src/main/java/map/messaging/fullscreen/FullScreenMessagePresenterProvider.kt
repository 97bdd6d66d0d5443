package map.messaging.fullscreen

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import map.messaging.fullscreen.domain.FullScreenMessageInteractor
import javax.inject.Provider as Provider3

class FullScreenMessagePresenterProvider(
    private val interactor: Provider3<FullScreenMessageInteractor>,
    private val scheduler: Provider3<Scheduler>
) : Factory2<FullScreenMessagePresenter> {
    /**
     * Each get() resolves both dependencies and returns a new presenter.
     */
    override fun get(): FullScreenMessagePresenter {
        return newPresenter(interactor.get(), scheduler.get())
    }

    /**
     * create keeps providers for deferred lookup; newPresenter takes resolved values directly.
     */
    companion object PresenterProviderFactory {
        @JvmStatic
        fun create(
            interactor: Provider3<FullScreenMessageInteractor>,
            scheduler: Provider3<Scheduler>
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
