/*
 * Sets LanvoVexActivity's injected fields from Dagger providers, including the base class's
 * diagnostic flags provider. injectMembers fetches WebLogin and the view model eagerly. Analytics
 * is wrapped in a DoubleCheck lazy, so the tracker is fetched on first use and then reused. The
 * companion's create and static setters let graph code build the injector or set single fields.
 */
package lanvoVex.ui

import android_base.compose.BaseComposeActivityMembersInjector
import app.config.AnalyticsTracker
import diagnostics.DiagnosticFlagsProvider
import dagger.internal.DoubleCheck
import dagger.Lazy
import dagger.MembersInjector
import javax.inject.Provider
import app.webview.login.WebLogin

class LanvoVexActivityMembersInjector(
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val webLogin: Provider<WebLogin>,
    private val viewModel: Provider<LanvoVexViewModel>,
    private val analytics: Provider<AnalyticsTracker>
) : MembersInjector<LanvoVexActivity> {
    override fun injectMembers(instance: LanvoVexActivity) {
        // The base-class field is set first, then this class's own fields; onCreate reads webLogin
        // right after injection, so every field must be set here.
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())
        injectWebLogin(instance, webLogin.get())
        injectViewModel(instance, viewModel.get())
        // DoubleCheck.lazy defers analytics.get() until the first Lazy.get() and caches that
        // instance afterwards.
        injectAnalytics(instance, DoubleCheck.lazy(analytics))
    }
    companion object {
        @JvmStatic
        fun create(
            diagnosticFlagsProvider:
                    Provider<DiagnosticFlagsProvider>,
            webLogin: Provider<WebLogin>,
            viewModel: Provider<LanvoVexViewModel>,
            analytics: Provider<AnalyticsTracker>
        ): MembersInjector<LanvoVexActivity> = LanvoVexActivityMembersInjector(
            diagnosticFlagsProvider,
                    webLogin,
                    viewModel,
                    analytics,
        )

        fun injectWebLogin(instance: LanvoVexActivity, webLogin: WebLogin) { instance.webLogin = webLogin }

        fun injectViewModel(instance: LanvoVexActivity, viewModel: LanvoVexViewModel) { instance.viewModel = viewModel }

        fun injectAnalytics(instance: LanvoVexActivity, analytics: Lazy<AnalyticsTracker>) { instance.analytics = analytics }
    }
}
