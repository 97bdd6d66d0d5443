/*
 * Sets the dependencies of a PaymentsActivity by taking one value from each of five Providers and
 * assigning it to the activity's fields. The static create method builds the injector from those
 * providers. injectMembers then calls get on each provider, passing the diagnostic flags through
 * BaseComposeActivityMembersInjector and the rest through the companion's per-field setters.
 */
package payment.ui

import android_base.compose.BaseComposeActivityMembersInjector
import app.config.AnalyticsTracker
import androidx.lifecycle.ViewModelProvider
import dagger.MembersInjector
import app.webview.login.WebLogin
import diagnostics.DiagnosticFlagsProvider
import javax.inject.Provider

class PaymentsActivityMembersInjector(
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val analytics: Provider<AnalyticsTracker>,
    private val viewModel: Provider<PaymentsViewModel>,
    private val viewModelFactory: Provider<ViewModelProvider.Factory>,
    private val webLogin: Provider<WebLogin>
) : MembersInjector<PaymentsActivity> {
    companion object {

        @JvmStatic
        fun create(
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            analytics: Provider<AnalyticsTracker>,
            viewModel: Provider<PaymentsViewModel>,
            viewModelFactory: Provider<ViewModelProvider.Factory>,
            webLogin: Provider<WebLogin>
        ): MembersInjector<PaymentsActivity> {
            return PaymentsActivityMembersInjector(
                diagnosticFlagsProvider,
                analytics,
                viewModel,
                viewModelFactory,
                webLogin
            )
        }

        /**
         * The companion setters each assign one field and can be called directly, without a
         * provider, to set a single dependency.
         */
        fun injectAnalytics(instance: PaymentsActivity, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectViewModel(instance: PaymentsActivity, viewModel: PaymentsViewModel) {
            instance.viewModel = viewModel
        }

        fun injectViewModelFactory(instance: PaymentsActivity, viewModelFactory: ViewModelProvider.Factory) {
            instance.viewModelFactory = viewModelFactory
        }

        fun injectWebLogin(instance: PaymentsActivity, webLogin: WebLogin) {
            instance.webLogin = webLogin
        }
    }
    /**
     * Each get call happens at injection time, so a provider that builds a new object per call
     * gives every activity instance its own copy. A provider that throws stops injection partway,
     * leaving the later fields unset.
     */
    override fun injectMembers(instance: PaymentsActivity) {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())
        injectAnalytics(instance, analytics.get())
        injectViewModel(instance, viewModel.get())
        injectViewModelFactory(instance, viewModelFactory.get())
        injectWebLogin(instance, webLogin.get())
    }
}
