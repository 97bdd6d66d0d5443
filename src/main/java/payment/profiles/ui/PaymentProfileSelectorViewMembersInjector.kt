/*
 * Fills the selector view's two lateinit fields, presenter and analytics, from their providers.
 * The static helpers in the companion do the actual assignments, so other code can set a single
 * field without building the whole injector.
 */
package payment.profiles.ui

import dagger.MembersInjector
import app.config.AnalyticsTracker
import payment.profiles.domain.PaymentProfilePresenter
import javax.inject.Provider

class PaymentProfileSelectorViewMembersInjector(
    private val presenterProvider: Provider<PaymentProfilePresenter>,
    private val analyticsProvider: Provider<AnalyticsTracker>,
) : MembersInjector<PaymentProfileSelectorView> {

    /**
     * Each call takes one fresh value from every provider and assigns the presenter first, then
     * analytics; until this runs, the view's lateinit fields throw on first access.
     */
    override fun injectMembers(instance: PaymentProfileSelectorView) {
        Factory.injectPresenter(instance, presenterProvider.get())
        Factory.injectAnalytics(instance, analyticsProvider.get())
    }

    companion object Factory {
        @JvmStatic
        fun create(
            presenterProvider: Provider<PaymentProfilePresenter>,
            analyticsProvider: Provider<AnalyticsTracker>,
        ): MembersInjector<PaymentProfileSelectorView> =
            PaymentProfileSelectorViewMembersInjector(presenterProvider, analyticsProvider)

        fun injectPresenter(instance: PaymentProfileSelectorView,  presenter: PaymentProfilePresenter) {
            instance.presenter = presenter
        }

        fun injectAnalytics(instance: PaymentProfileSelectorView, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }
    }
}
