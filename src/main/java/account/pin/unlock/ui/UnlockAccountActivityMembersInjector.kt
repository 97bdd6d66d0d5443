/*
 * Fills the activity's three lateinit fields from Dagger providers. injectMembers asks each
 * provider for a value in the order presenter, screenFlow, analytics. It assigns each value
 * through the static inject methods, which callers can also use one field at a time. It must run
 * before any of those fields is read, or the activity throws an uninitialized-property error.
 */
package account.pin.unlock.ui

import dagger.MembersInjector
import app.config.AnalyticsTracker
import navigation2.Navigator2
import javax.inject.Provider

public class UnlockAccountActivityMembersInjector : MembersInjector<UnlockAccountActivity> {
  private val presenterProvider: Provider<UnlockAccountPresenter>

  private val screenFlowProvider: Provider<Navigator2>

  private val analyticsProvider: Provider<AnalyticsTracker>

  public constructor(
    presenter: Provider<UnlockAccountPresenter>,
    screenFlow: Provider<Navigator2>,
    analytics: Provider<AnalyticsTracker>,
  ) {
    presenterProvider = presenter
    screenFlowProvider = screenFlow
    analyticsProvider = analytics
  }

  override fun injectMembers(instance: UnlockAccountActivity) {
    // Each get may return a fresh or a shared instance, depending on how the provider's binding is
    // scoped.
    injectPresenter(instance, presenterProvider.get())
    injectScreenFlow(instance, screenFlowProvider.get())
    injectAnalytics(instance, analyticsProvider.get())
  }

  public companion object {
    /**
     * create returns the MembersInjector interface, so callers depend only on that contract.
     */
    @JvmStatic
    public fun create(
      presenter: Provider<UnlockAccountPresenter>,
      screenFlow: Provider<Navigator2>,
      analytics: Provider<AnalyticsTracker>,
    ): MembersInjector<UnlockAccountActivity> =
        UnlockAccountActivityMembersInjector(presenter, screenFlow, analytics)

    @JvmStatic
    public fun injectPresenter(instance: UnlockAccountActivity, presenter: UnlockAccountPresenter) {
      instance.presenter = presenter
    }

    @JvmStatic
    public fun injectScreenFlow(instance: UnlockAccountActivity, screenFlow: Navigator2) {
      instance.screenFlow = screenFlow
    }

    @JvmStatic
    public fun injectAnalytics(instance: UnlockAccountActivity, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }
  }
}
