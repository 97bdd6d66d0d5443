/*
 * Injects the analytics tracker into an OutageMessageActivity by assigning its analytics property
 * from a Provider.
 */
package map.messaging.fullscreen

import app.config.AnalyticsTracker
import dagger.MembersInjector
import javax.inject.Provider

/**
 * Dagger [MembersInjector] for [OutageMessageActivity].
 *
 */
class OutageMessageActivityMembersInjector(private val analytics: Provider<AnalyticsTracker>) : MembersInjector<OutageMessageActivity> {

  companion object {

    @JvmStatic
    fun create(analytics: Provider<AnalyticsTracker>): MembersInjector<OutageMessageActivity> = OutageMessageActivityMembersInjector(analytics)

    fun injectAnalytics(instance: OutageMessageActivity, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }
  }

  override fun injectMembers(instance: OutageMessageActivity) {
    // The provider is read once per injectMembers call rather than stored, so each activity
    // instance receives the tracker the provider yields then.
    injectAnalytics(instance, this.analytics.get())
  }
}
