/*
 * Fills the injectable fields of a PaymentSummaryView. injectMembers takes one AnalyticsTracker
 * and one OfferVisitor from their providers and assigns them through the static helpers, analytics
 * first. The helpers can also be called alone to set a single field.
 */
package payment.ui

import dagger.MembersInjector
import javax.inject.Provider
import app.offers.model.OfferVisitor
import app.config.AnalyticsTracker

@Suppress("unchecked", "RedundantVisibilityModifier")
public class PaymentSummaryViewMembersInjector(
  private val analytics: Provider<AnalyticsTracker>,
  private val paymentDetailsOverlay: Provider<OfferVisitor>,
) : MembersInjector<PaymentSummaryView> {
  /**
   * Both providers are asked again on each call, and both fields are plain assignments that need
   * to happen before the view reads them.
   */
  public override fun injectMembers(instance: PaymentSummaryView): Unit {
    injectAnalytics(instance, analytics.`get`())
    injectPaymentDetailsOverlay(instance, paymentDetailsOverlay.`get`())
  }

  public companion object {
    @JvmStatic
    public fun create(
      analytics: Provider<AnalyticsTracker>,
      paymentDetailsOverlay: Provider<OfferVisitor>,
    ): MembersInjector<PaymentSummaryView> =
        PaymentSummaryViewMembersInjector(analytics, paymentDetailsOverlay)

    public fun injectAnalytics(instance: PaymentSummaryView, analytics: AnalyticsTracker): Unit {
      instance.analytics = analytics
    }

    public fun injectPaymentDetailsOverlay(
      instance: PaymentSummaryView,
      paymentDetailsOverlay: OfferVisitor,
    ): Unit {
      instance.paymentDetailsOverlay = paymentDetailsOverlay
    }
  }
}
