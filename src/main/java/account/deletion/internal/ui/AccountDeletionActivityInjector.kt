/*
 * Fills the activity's presenter, analytics and mainIntents fields from Dagger providers. On each
 * call, injectMembers takes one value from each provider and hands it to the matching static
 * setter. create builds the injector from the three providers.
 */
package account.deletion.internal.ui

import app.config.AnalyticsTracker
import app.config.TripNavigator
import dagger.MembersInjector
import javax.inject.Provider

class AccountDeletionActivityInjector(
  private val presenterProvider: Provider<AccountDeletionPresenter>,
  private val analyticsProvider: Provider<AnalyticsTracker>,
  private val mainIntentsProvider: Provider<TripNavigator>
) : MembersInjector<AccountDeletionActivity> {
  /**
   * Each call runs get() again on every provider. Whether the activity receives a shared instance
   * or a new one depends on how each provider is scoped.
   */
  override fun injectMembers(instance: AccountDeletionActivity) {
    injectPresenter(instance, presenterProvider.get())
    injectAnalytics(instance, analyticsProvider.get())
    injectMainIntents(instance, mainIntentsProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
        presenter: Provider<AccountDeletionPresenter>,
        analytics: Provider<AnalyticsTracker>,
        mainIntents: Provider<TripNavigator>
    ): MembersInjector<AccountDeletionActivity> = AccountDeletionActivityInjector(
        presenter,
        analytics,
        mainIntents
    )

    /**
     * The static setters assign fields directly, so an instance can also be filled without going
     * through the providers.
     */
    fun injectPresenter(instance: AccountDeletionActivity, presenter: AccountDeletionPresenter) {
      instance.presenter = presenter
    }

    fun injectAnalytics(instance: AccountDeletionActivity, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }

    fun injectMainIntents(instance: AccountDeletionActivity, mainIntents: TripNavigator) {
      instance.mainIntents = mainIntents
    }
  }
}
