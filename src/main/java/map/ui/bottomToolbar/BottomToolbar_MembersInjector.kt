/*
 * Fills the five injected properties of a BottomToolbar from Providers. injectMembers resolves
 * each Provider and passes the value to a matching setter on the companion, which assigns the
 * property. The companion also has create, which wires the providers into a new injector. Its
 * per-member setters let other code inject a single property without running the whole sequence.
 */
package map.ui.bottomToolbar

import app.focus.FocusChangeInteractor
import dagger.MembersInjector
import app.config.AnalyticsTracker
import navigation2.Navigator2
import javax.inject.Provider
import ui.contracts.SheetHeightListener

class BottomToolbar_MembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val screenFlow: Provider<Navigator2>,
    private val presenter: Provider<BottomToolbarPresenter>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val mapPadding: Provider<SheetHeightListener>
) : MembersInjector<BottomToolbar> {

    /**
     * Each provider is called once per injection, in this order: analytics, screenFlow, presenter,
     * focusChangeInteractor, then mapPadding. If a provider throws, the properties set before it
     * remain set on the instance.
     */
    override fun injectMembers(instance: BottomToolbar) {
        Factory.injectAnalytics(instance, analytics.get())
        Factory.injectScreenFlow(instance, screenFlow.get())
        Factory.injectPresenter(instance, presenter.get())
        Factory.injectFocusChangeInteractor(instance, focusChangeInteractor.get())
        Factory.injectMapPadding(instance, mapPadding.get())
    }

    companion object Factory {

        /**
         * Only stores the providers; nothing is resolved until injectMembers runs.
         */
        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            screenFlow: Provider<Navigator2>,
            presenter: Provider<BottomToolbarPresenter>,
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            mapPadding: Provider<SheetHeightListener>
        ): MembersInjector<BottomToolbar> = BottomToolbar_MembersInjector(
            analytics, screenFlow, presenter,
            focusChangeInteractor, mapPadding
        )

        fun injectAnalytics(instance: BottomToolbar, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectScreenFlow(instance: BottomToolbar, screenFlow: Navigator2) {
            instance.screenFlow = screenFlow
        }

        fun injectPresenter(instance: BottomToolbar, presenter: BottomToolbarPresenter) {
            instance.presenter = presenter
        }

        fun injectFocusChangeInteractor(
            instance: BottomToolbar,
            focusChangeInteractor: FocusChangeInteractor
        ) {
            instance.focusChangeInteractor = focusChangeInteractor
        }

        /**
         * The SheetHeightListener is stored under the name mapPadding on the toolbar.
         */
        fun injectMapPadding(instance: BottomToolbar, mapPadding: SheetHeightListener) {
            instance.mapPadding = mapPadding
        }
    }
}
