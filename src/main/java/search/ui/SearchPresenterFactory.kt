/*
 * Dagger factory for SearchPresenter. On every call, get pulls the interactor, analytics tracker
 * and main scheduler from their providers and passes them to newSearchPresenter, so each call
 * builds a separate presenter. create wraps the three providers in a factory, and
 * newSearchPresenter builds a presenter from ready values without providers.
 */
package search.ui

import search.combined.SearchInteractor
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import dagger.internal.Factory
import javax.inject.Provider

class SearchPresenterFactory(
    private val searchInteractor: Provider<SearchInteractor>,
    private val analytics: Provider<AnalyticsTracker>,
    private val mainScheduler: Provider<Scheduler>,
) : Factory<SearchPresenter> {
    companion object {
        @JvmStatic
        fun create(
            searchInteractor: Provider<SearchInteractor>,
            analytics: Provider<AnalyticsTracker>,
            mainScheduler: Provider<Scheduler>,
        ): SearchPresenterFactory {
            return SearchPresenterFactory(searchInteractor, analytics, mainScheduler)
        }

        fun newSearchPresenter(
            searchInteractor: SearchInteractor,
            analytics: AnalyticsTracker,
            mainScheduler: Scheduler,
        ): SearchPresenter {
            return SearchPresenter(searchInteractor, analytics, mainScheduler)
        }
    }

    /**
     * Named arguments keep each provider's value matched to its parameter.
     */
    override fun get(): SearchPresenter {
        return newSearchPresenter(
            searchInteractor = searchInteractor.get(),
            analytics = analytics.get(),
            mainScheduler = mainScheduler.get(),
        )
    }
}
