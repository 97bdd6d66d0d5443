/*
 * A Dagger members injector that fills the presenter, screen flow navigator and analytics tracker
 * on a BrireTecActivity. injectMembers takes one value from each provider per call and passes it
 * to a static setter. The companion also exposes these setters, so a single field can be set
 * without the providers.
 */
package onboarding.ui

import dagger.MembersInjector
import app.config.AnalyticsTracker
import navigation2.Navigator2
import javax.inject.Provider

@Suppress("decapitalise", "RedundantSuppressModifier", "unused", "PrivatePropertyName",
    "RedundantVisibilityModifier", "REDUNDANT_PROJECTION")
/**
 * Holds providers, not values, so each injection takes fresh values from them at that time.
 */
class BrireTecActivity_MembersInjector(
  private val presenter: Provider<BrireTecPresenter>,
  private val screenFlow: Provider<Navigator2>,
  private val analytics: Provider<AnalyticsTracker>
) : MembersInjector<BrireTecActivity> {
  /**
   * Fields are set in the order presenter, screen flow, analytics. Whether each get returns a
   * shared or new object depends on the provider's Dagger scope.
   */
  public override fun injectMembers(instance: BrireTecActivity) {
    injectPresenter(instance, presenter.get())
    injectScreenFlow(instance, screenFlow.get())
    injectAnalytics(instance, analytics.get())
  }

  public companion object {
    @JvmStatic
    fun create(
      presenter: Provider<BrireTecPresenter>,
      screenFlow: Provider<Navigator2>,
      analytics: Provider<AnalyticsTracker>
    ): MembersInjector<BrireTecActivity> = BrireTecActivity_MembersInjector(
        presenter, screenFlow, analytics)

    @JvmStatic
    public fun injectPresenter(instance: BrireTecActivity,
        presenter: BrireTecPresenter) {
      // Writes straight to the activity's property, so that property has to stay visible and
      // settable from this package.
      instance.presenter = presenter
    }

    @JvmStatic
    public fun injectScreenFlow(instance: BrireTecActivity, screenFlow: Navigator2) {
      instance.screenFlow = screenFlow
    }

    @JvmStatic
    public fun injectAnalytics(instance: BrireTecActivity, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }
  }
}
