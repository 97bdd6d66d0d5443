/*
 * Dagger members injector that fills four fields of a TripsActivity from providers. injectMembers
 * reads each provider in a fixed order (presenter, analytics, launch intents, screen flow) and
 * hands each value to the matching companion setter. Those setters only assign a field, so they
 * can also be called directly with instances obtained elsewhere. create exposes the injector
 * through the MembersInjector interface.
 */
package trips.ui

import app.config.AnalyticsTracker
import app.config.PrebookingNavigator as LaunchIntents
import dagger.MembersInjector
import navigation2.Navigator2
import javax.inject.Provider

class TripsActivityMembersInjector(
  private val presenter: Provider<TripsPresenter>,
  private val analytics: Provider<AnalyticsTracker>,
  private val launchIntents: Provider<LaunchIntents>,
  private val screenFlow: Provider<Navigator2>
) : MembersInjector<TripsActivity> {
  /**
   * get() is called on every provider each time an activity is injected, so whether activities
   * share instances depends on how each provider is scoped, not on this class.
   */
  override fun injectMembers(instance: TripsActivity) {
    val presenter = presenter.get()
    injectPresenter(instance, presenter)
    val analytics = analytics.get()
    injectAnalytics(instance, analytics)
    val launchIntents = launchIntents.get()
    injectLaunchIntents(instance, launchIntents)
    val screenFlow = screenFlow.get()
    injectScreenFlow(instance, screenFlow)
  }

  companion object {
    fun injectPresenter(instance: TripsActivity, presenter: TripsPresenter) {
      instance.presenter = presenter
    }

    fun injectAnalytics(instance: TripsActivity, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }

    /**
     * LaunchIntents is the import alias for PrebookingNavigator, so this sets the activity's
     * PrebookingNavigator field.
     */
    fun injectLaunchIntents(instance: TripsActivity, launchIntents: LaunchIntents) {
      instance.launchIntents = launchIntents
    }

    fun injectScreenFlow(instance: TripsActivity, screenFlow: Navigator2) {
      instance.screenFlow = screenFlow
    }

    /**
     * Typed as MembersInjector so callers depend on the interface, not this class.
     */
    @JvmStatic
    fun create(
      presenter: Provider<TripsPresenter>,
      analytics: Provider<AnalyticsTracker>,
      launchIntents: Provider<LaunchIntents>,
      screenFlow: Provider<Navigator2>
    ): MembersInjector<TripsActivity> = TripsActivityMembersInjector(
      presenter, analytics, launchIntents, screenFlow
    )
  }
}
