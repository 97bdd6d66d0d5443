/*
 * Fills the four lateinit dependencies of a ReggieHintPanel. injectMembers takes each value from
 * its provider and assigns it through a static setter in the companion. Those setters can also be
 * called directly with instances that are already resolved, without going through the providers.
 */
package onboarding.panel

import dagger.MembersInjector
import app.info.display.LocaleHelper
import panel.state.PanelStateController
import javax.inject.Provider
import app.config.AnalyticsTracker

class PanelMembersInjector(private val presenter: Provider<PanelPresenter>,
    private val panelsStateRepository: Provider<PanelStateController>,
    private val localeProvider: Provider<LocaleHelper>,
    private val analytics: Provider<AnalyticsTracker>) : MembersInjector<ReggieHintPanel> {
  /**
   * This must run before the panel reads any of these fields, because reading an unassigned
   * lateinit property throws UninitializedPropertyAccessException.
   */
  override fun injectMembers(instance: ReggieHintPanel) {
    // Providers are resolved in field order, so the presenter is obtained first, and each get()
    // may return a fresh instance.
    injectPresenter(instance, presenter.get())
    injectPanelsStateRepository(instance, panelsStateRepository.get())
    injectLocaleProvider(instance, localeProvider.get())
    injectAnalytics(instance, analytics.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(presenter: Provider<PanelPresenter>,
        panelsStateRepository: Provider<PanelStateController>,
        localeProvider: Provider<LocaleHelper>,
        analytics: Provider<AnalyticsTracker>): MembersInjector<ReggieHintPanel> {
      return PanelMembersInjector(presenter, panelsStateRepository, localeProvider, analytics)
    }

    fun injectAnalytics(instance: ReggieHintPanel, analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }

    fun injectLocaleProvider(instance: ReggieHintPanel, localeProvider: LocaleHelper) {
      instance.localeProvider = localeProvider
    }

    fun injectPanelsStateRepository(instance: ReggieHintPanel,
        panelsStateRepository: PanelStateController) {
      instance.panelsStateRepository = panelsStateRepository
    }

    fun injectPresenter(instance: ReggieHintPanel, presenter: PanelPresenter) {
      instance.presenter = presenter
    }
  }
}
