/*
 * Sets the button's lateinit presenter and analytics fields. injectMembers resolves each provider
 * once per call, presenter first, then analytics.
 */
package map.ui.navigation.ringedusermenubutton

import app.config.AnalyticsTracker

class RingedUserMenuButtonMembersInjector(
  private val presenter: javax.inject.Provider<RingedUserMenuButtonPresenter>,
  private val analytics: javax.inject.Provider<AnalyticsTracker>
) : dagger.MembersInjector<RingedUserMenuButton> {

  /**
   * Must run before onStart, because the button reads presenter there, and reading a lateinit
   * field before it is assigned throws.
   */
  override fun injectMembers(instance: RingedUserMenuButton) {
    injectPresenter(instance, presenter.get())
    injectAnalytics(instance, analytics.get())
  }

  companion object {

    @JvmStatic
    fun create(
      presenter: javax.inject.Provider<RingedUserMenuButtonPresenter>,
      analytics: javax.inject.Provider<AnalyticsTracker>
    ): dagger.MembersInjector<RingedUserMenuButton> {
      return RingedUserMenuButtonMembersInjector(presenter, analytics)
    }

    /**
     * Static setters let callers that already hold resolved values assign the fields without going
     * through providers.
     */
    fun injectPresenter(instance: RingedUserMenuButton, presenter: RingedUserMenuButtonPresenter) {
      instance.presenter = presenter
    }

    fun injectAnalytics(instance: RingedUserMenuButton, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }
  }

}
