/*
 * Dagger MembersInjector for PaymentDetailsCardView: it holds a Provider of AnalyticsTracker and,
 * on each injectMembers call, takes an instance from the provider and assigns it to the view's
 * analytics field.
 */
package rental.tripconfigurationpaymentdetails.customViews

import app.config.AnalyticsTracker
import dagger.MembersInjector
import javax.inject.Provider

class PaymentDetailsCardViewMembersInjector(
    private val analytics: Provider<AnalyticsTracker>
) : MembersInjector<PaymentDetailsCardView> {

    companion object {

        @JvmStatic
        fun create(analytics: Provider<AnalyticsTracker>): MembersInjector<PaymentDetailsCardView> =
            PaymentDetailsCardViewMembersInjector(analytics)

        fun injectAnalytics(instance: PaymentDetailsCardView, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }
    }

    override fun injectMembers(instance: PaymentDetailsCardView) {
        // The provider is queried once per injected view, so whether views share a tracker depends
        // on how the provider is scoped.
        injectAnalytics(instance, analytics.get())
    }
}
