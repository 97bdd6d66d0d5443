/*
 * Fills the popup factory and analytics fields of an already constructed
 * DalteMexSearchHeaderCustomView. Each injectMembers call resolves both providers at that moment
 * and assigns the results through the static setters. Those setters can also be used on their own.
 * Until injection runs, the view has neither value assigned, so code that reads them must run
 * after this call.
 */
package map.panel.ui.daltemex.customViews

import dagger.MembersInjector
import app.config.AnalyticsTracker
import javax.inject.Provider

@Suppress("MemberVisibilityCanBePrivate")
internal class DalteMexSearchHeaderMembersInjector (private val popupCustomViewFactoryProvider: Provider<DalteMexPopupWindowCustomView.PopupCustomViewFactory>, private val analyticsProvider: Provider<AnalyticsTracker>) : MembersInjector<DalteMexSearchHeaderCustomView> {
    companion object {
        @JvmStatic
        fun create(popupCustomViewFactory: Provider<DalteMexPopupWindowCustomView.PopupCustomViewFactory>, analytics: Provider<AnalyticsTracker>): MembersInjector<DalteMexSearchHeaderCustomView> {
            return DalteMexSearchHeaderMembersInjector(popupCustomViewFactory, analytics)
        }

        fun injectPopupCustomViewFactory(instance: DalteMexSearchHeaderCustomView, popupCustomViewFactory: DalteMexPopupWindowCustomView.PopupCustomViewFactory) {
            instance.popupCustomViewFactory = popupCustomViewFactory
        }

        fun injectAnalytics(instance: DalteMexSearchHeaderCustomView, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }
    }

    /**
     * The popup factory is set first and analytics second. If a provider fails, the members after
     * it stay unassigned.
     */
    override fun injectMembers(instance: DalteMexSearchHeaderCustomView) {
        injectPopupCustomViewFactory(instance, popupCustomViewFactoryProvider.get())
        injectAnalytics(instance, analyticsProvider.get())
    }
}
