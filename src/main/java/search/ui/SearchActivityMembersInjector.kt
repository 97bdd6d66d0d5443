/*
 * Injects the four dependency fields of a SearchActivity from providers. injectMembers calls get
 * once on each provider per call and hands the value to a matching static setter, which assigns
 * the activity's field directly. Those setters can also be called alone to set a single field.
 * create builds the injector from the four providers.
 */
package search.ui

import app.config.AnalyticsTracker
import ui.contracts.FocusChangeSource
import dagger.MembersInjector
import navigation2.ScreenHandler
import javax.inject.Provider

class SearchActivityMembersInjector(
    private val presenter: Provider<SearchPresenter>,
    private val analytics: Provider<AnalyticsTracker>,
    private val focusChangeInteractor: Provider<FocusChangeSource>,
    private val mainFlow: Provider<ScreenHandler>,
) : MembersInjector<SearchActivity> {
    companion object {
        @JvmStatic
        fun create(
            presenter: Provider<SearchPresenter>,
            analytics: Provider<AnalyticsTracker>,
            focusChangeInteractor: Provider<FocusChangeSource>,
            mainFlow: Provider<ScreenHandler>,
        ): MembersInjector<SearchActivity> {
            return SearchActivityMembersInjector(presenter, analytics, focusChangeInteractor, mainFlow)
        }

        fun injectAnalytics(instance: SearchActivity, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectFocusChangeInteractor(instance: SearchActivity, focusChangeInteractor: FocusChangeSource) {
            instance.focusChangeInteractor = focusChangeInteractor
        }

        fun injectMainFlow(instance: SearchActivity, mainFlow: ScreenHandler) {
            instance.mainFlow = mainFlow
        }

        fun injectPresenter(instance: SearchActivity, presenter: SearchPresenter) {
            instance.presenter = presenter
        }
    }

    /**
     * Runs every setter in a fixed order, presenter first and screen handler last, so each call
     * overwrites all four fields with new values from the providers.
     */
    override fun injectMembers(instance: SearchActivity) {
        injectPresenter(instance, presenter.get())
        injectAnalytics(instance, analytics.get())
        injectFocusChangeInteractor(instance, focusChangeInteractor.get())
        injectMainFlow(instance, mainFlow.get())
    }
}
