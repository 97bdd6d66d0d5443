package app.webview

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class UrlPresenterFactory(
    private val interactorProvider: Provider3<UrlRouter>,
    private val mainSchedulerProvider: Provider3<Scheduler>
) : Factory2<UrlPresenter> {
    /**
     * Each call creates a presenter from freshly provided dependencies.
     */
    override fun get(): UrlPresenter {
        return createPresenter(interactorProvider.get(), mainSchedulerProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            interactorProvider: Provider3<UrlRouter>,
            mainSchedulerProvider: Provider3<Scheduler>
        ) =
            UrlPresenterFactory(interactorProvider, mainSchedulerProvider)

        /**
         * The presenter observes this router's results, so both must share one instance.
         */
        fun createPresenter(interactor: UrlRouter, mainScheduler: Scheduler) =
            UrlPresenter(interactor, mainScheduler)
    }
}
