package onboarding.panel

import dagger.MembersInjector as InstanceInjector
import app.info.display.LocaleHelper
import panel.state.PanelStateController
import javax.inject.Provider as Provider3
import app.config.AnalyticsTracker

/**
 * Fills the panel's lateinit fields; it must run before onStart or the init block touches them.
 */
class PanelMembersInjector(private val presenter: Provider3<PanelPresenter>,
    private val panelsStateRepository: Provider3<PanelStateController>,
    private val localeProvider: Provider3<LocaleHelper>,
    private val analytics: Provider3<AnalyticsTracker>) : InstanceInjector<ReggieHintPanel> {
  /**
   * Each provider is read per call, so every injected panel receives whatever instances those
   * providers supply.
   */
  override fun injectMembers(instance: ReggieHintPanel) {
    injectPresenter(instance, presenter.get())
    injectPanelsStateRepository(instance, panelsStateRepository.get())
    injectLocaleProvider(instance, localeProvider.get())
    injectAnalytics(instance, analytics.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(presenter: Provider3<PanelPresenter>,
        panelsStateRepository: Provider3<PanelStateController>,
        localeProvider: Provider3<LocaleHelper>,
        analytics: Provider3<AnalyticsTracker>): InstanceInjector<ReggieHintPanel> {
      return PanelMembersInjector(presenter, panelsStateRepository, localeProvider, analytics)
    }

    /**
     * These setters allow one field to be assigned on its own without running the full injection.
     */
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
