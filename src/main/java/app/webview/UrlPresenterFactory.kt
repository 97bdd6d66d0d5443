/*
 * Creates a new UrlPresenter on every get(), fetching the router and scheduler from their
 * providers at that moment; create() wraps the providers and createPresenter() builds a presenter
 * from ready instances.
 */
package app.webview

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class UrlPresenterFactory(
    private val interactorProvider: Provider<UrlRouter>,
    private val mainSchedulerProvider: Provider<Scheduler>
) : Factory<UrlPresenter> {
    override fun get(): UrlPresenter {
        return createPresenter(interactorProvider.get(), mainSchedulerProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            interactorProvider: Provider<UrlRouter>,
            mainSchedulerProvider: Provider<Scheduler>
        ) =
            UrlPresenterFactory(interactorProvider, mainSchedulerProvider)

        fun createPresenter(interactor: UrlRouter, mainScheduler: Scheduler) =
            UrlPresenter(interactor, mainScheduler)
    }
}
