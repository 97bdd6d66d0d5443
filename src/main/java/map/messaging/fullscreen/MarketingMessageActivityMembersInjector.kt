/*
 * Supplies the analytics tracker to a MarketingMessageActivity by writing it into the activity's
 * analytics property.
 */
package map.messaging.fullscreen

import app.config.AnalyticsTracker
import dagger.MembersInjector
import javax.inject.Provider

/**
 * Dagger [MembersInjector] for [MarketingMessageActivity].
 *
 */
class MarketingMessageActivityMembersInjector(private val analytics: Provider<AnalyticsTracker>) : MembersInjector<MarketingMessageActivity> {

  companion object {

    @JvmStatic
    fun create(analytics: Provider<AnalyticsTracker>): MembersInjector<MarketingMessageActivity> = MarketingMessageActivityMembersInjector(analytics)

    fun injectAnalytics(instance: MarketingMessageActivity, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }
  }

  override fun injectMembers(instance: MarketingMessageActivity) {
    // The tracker is taken from the provider at each injection, not once at construction, so every
    // injected activity gets the provider's current result.
    injectAnalytics(instance, this.analytics.get())
  }
}
