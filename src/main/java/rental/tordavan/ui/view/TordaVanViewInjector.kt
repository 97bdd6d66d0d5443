package rental.tordavan.ui.view

import app.config.AnalyticsTracker
import app.config.ErrorHandler
import dagger.MembersInjector
import javax.inject.Provider
import rental.tordavan.ui.TordaVanPresenter

/**
 * Member injector for [TordaVanView]
 */
class TordaVanViewInjector /**
         * Creates a member injector for [TordaVanView]
         */
    constructor(private val presenter: Provider<TordaVanPresenter>,
                        private val analytics: Provider<AnalyticsTracker>,
                        private val crashLogs: Provider<ErrorHandler>) : MembersInjector<TordaVanView> {

    // Dependencies are assigned in the order presenter, analytics, crash logs; each provider is
    // resolved once for each injection.
    override fun injectMembers(instance: TordaVanView) {
        injectPresenter(instance, presenter.get())
        injectAnalytics(instance, analytics.get())
        injectCrashLogs(instance, crashLogs.get())
    }

    // The helpers set one field each, so a caller holding a resolved value can inject it without a
    // provider.
    companion object ViewInjectorHelper {
        /**
         * Creates a member injector for [TordaVanView]
         */
        @JvmStatic
        fun create(presenter: Provider<TordaVanPresenter>,
                   analytics: Provider<AnalyticsTracker>,
                   crashLogs: Provider<ErrorHandler>): MembersInjector<TordaVanView> =
            TordaVanViewInjector(presenter, analytics, crashLogs)

        /**
         * Injects the presenter into the `instance`.
         *
         * @param instance  the TordaVanView which must not be null
         * @param presenter the presenter
         */
        fun injectPresenter(instance: TordaVanView, presenter: TordaVanPresenter) {
            instance.presenter = presenter
        }

        fun injectAnalytics(instance: TordaVanView, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectCrashLogs(instance: TordaVanView, crashLogs: ErrorHandler) {
            instance.crashLogs = crashLogs
        }
    }
}
