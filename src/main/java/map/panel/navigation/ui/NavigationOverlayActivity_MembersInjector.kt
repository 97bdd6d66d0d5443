/*
 * Fills the injectable fields of a NavigationOverlayActivity from five Dagger providers. The
 * create factory wraps the providers in an injector, and injectMembers pulls one value from each
 * provider and passes it to the matching static setter, which writes it straight into the
 * activity's property. The setters can also be called on their own to set one field without
 * providers. The activity's fields stay unset until injectMembers runs, so it must run before the
 * activity reads any of them.
 */
package map.panel.navigation.ui

import app.config.AnalyticsTracker
import dagger.MembersInjector
import navigation2.Navigator2
import javax.inject.Provider
import app.radar.map.MapEventListener
import storage.SharedPreferenceWrapper

class NavigationOverlayActivity_MembersInjector(
    private val presenter: Provider<NavigationOverlayPresenter>,
    private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
    private val createLocalRadarActionCreator: Provider<MapEventListener>,
    private val analytics: Provider<AnalyticsTracker>,
    private val screenFlow: Provider<Navigator2>
) : MembersInjector<NavigationOverlayActivity> {

    /**
     * Reads each provider when this is called, not when the injector is built, and assigns the
     * fields in a fixed order: presenter, preferences wrapper, radar listener, analytics, screen
     * flow.
     */
    override fun injectMembers(instance: NavigationOverlayActivity) {
        injectPresenter(instance, presenter.get())
        injectSharedPreferenceWrapper(instance, sharedPreferenceWrapper.get())
        injectCreateLocalRadarActionCreator(instance, createLocalRadarActionCreator.get())
        injectAnalytics(instance, analytics.get())
        injectScreenFlow(instance, screenFlow.get())
    }

    companion object {
        fun injectPresenter(
            instance: NavigationOverlayActivity,
            presenter: NavigationOverlayPresenter,
        ) {
            instance.presenter = presenter
        }

        fun injectSharedPreferenceWrapper(
            instance: NavigationOverlayActivity,
            sharedPreferenceWrapper: SharedPreferenceWrapper,
        ) {
            instance.sharedPreferenceWrapper = sharedPreferenceWrapper
        }

        fun injectCreateLocalRadarActionCreator(
            instance: NavigationOverlayActivity,
            createLocalRadarActionCreator: MapEventListener,
        ) {
            instance.createLocalRadarActionCreator = createLocalRadarActionCreator
        }

        fun injectAnalytics(
            instance: NavigationOverlayActivity,
            analytics: AnalyticsTracker,
        ) {
            instance.analytics = analytics
        }

        fun injectScreenFlow(
            instance: NavigationOverlayActivity,
            screenFlow: Navigator2,
        ) {
            instance.screenFlow = screenFlow
        }

        /**
         * JvmStatic lets Java callers use this as a static method on the class; it only stores the
         * providers and resolves none of them.
         */
        @JvmStatic
        fun create(
            presenter: Provider<NavigationOverlayPresenter>,
            sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
            createLocalRadarActionCreator: Provider<MapEventListener>,
            analytics: Provider<AnalyticsTracker>,
            screenFlow: Provider<Navigator2>
        ): MembersInjector<NavigationOverlayActivity> {
            return NavigationOverlayActivity_MembersInjector(
                presenter,
                sharedPreferenceWrapper,
                createLocalRadarActionCreator,
                analytics,
                screenFlow
            )
        }
    }
}
