/*
 * Fills the dependency properties of a MessageHubPanel that already exists; it does not construct
 * the panel. The injector holds eight Providers. On each injectMembers call it asks every provider
 * for a value and passes that value to a matching companion helper, which assigns one property of
 * the panel. create is the factory entry point that bundles the providers. The per-property
 * helpers can also be called on their own to set a single field.
 */
package map.panel.ui.account

import app.config.AnalyticsTracker
import app.config.AppUpdateManager
import app.focus.FocusChangeInteractor
import dagger.MembersInjector
import app.info.display.LocaleHelper
import navigation2.Navigator2
import panel.state.PanelStateController
import javax.inject.Provider
import vehicle2.OpenVehicleInteractor

/**
 * Each constructor parameter is a Provider, so nothing is resolved when the injector is built.
 * Values are looked up only when injectMembers runs.
 */
public class MessageHubPanel_MembersInjector(
  private val presenter: Provider<AccountPresenter>,
  private val panelsStateRepository: Provider<PanelStateController>,
  private val appUpdateInteractor: Provider<AppUpdateManager>,
  private val focusChangeInteractor: Provider<FocusChangeInteractor>,
  private val localeProvider: Provider<LocaleHelper>,
  private val analytics: Provider<AnalyticsTracker>,
  private val openVehicleInteractor: Provider<OpenVehicleInteractor>,
  private val screenFlow: Provider<Navigator2>,
) : MembersInjector<MessageHubPanel> {
  /**
   * Calls get() once per provider, in the order listed, and assigns each result. If a get()
   * throws, the properties assigned before it stay set and the later ones are left untouched.
   */
  public override fun injectMembers(instance: MessageHubPanel) {
    injectPresenter(instance, presenter.get())
    injectPanelsStateRepository(instance, panelsStateRepository.get())
    injectAppUpdateInteractor(instance, appUpdateInteractor.get())
    injectFocusChangeInteractor(instance, focusChangeInteractor.get())
    injectLocaleProvider(instance, localeProvider.get())
    injectAnalytics(instance, analytics.get())
    injectOpenVehicleInteractor(instance, openVehicleInteractor.get())
    injectScreenFlow(instance, screenFlow.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      presenter: Provider<AccountPresenter>,
      panelsStateRepository: Provider<PanelStateController>,
      appUpdateInteractor: Provider<AppUpdateManager>,
      focusChangeInteractor: Provider<FocusChangeInteractor>,
      localeProvider: Provider<LocaleHelper>,
      analytics: Provider<AnalyticsTracker>,
      openVehicleInteractor: Provider<OpenVehicleInteractor>,
      screenFlow: Provider<Navigator2>,
    ): MembersInjector<MessageHubPanel> = MessageHubPanel_MembersInjector(presenter,
        panelsStateRepository, appUpdateInteractor, focusChangeInteractor, localeProvider,
        analytics, openVehicleInteractor, screenFlow)

    /**
     * Each helper is a plain property write with no null or duplicate check, so calling it again
     * replaces the earlier value.
     */
    public fun injectPresenter(instance: MessageHubPanel, presenter: AccountPresenter): Unit {
      instance.presenter = presenter
    }

    public fun injectPanelsStateRepository(instance: MessageHubPanel,
        panelsStateRepository: PanelStateController): Unit {
      instance.panelsStateRepository = panelsStateRepository
    }

    public fun injectAppUpdateInteractor(instance: MessageHubPanel,
        appUpdateInteractor: AppUpdateManager): Unit {
      instance.appUpdateInteractor = appUpdateInteractor
    }

    public fun injectFocusChangeInteractor(instance: MessageHubPanel,
        focusChangeInteractor: FocusChangeInteractor): Unit {
      instance.focusChangeInteractor = focusChangeInteractor
    }

    public fun injectLocaleProvider(instance: MessageHubPanel, localeProvider: LocaleHelper):
        Unit {
      instance.localeProvider = localeProvider
    }

    public fun injectAnalytics(instance: MessageHubPanel, analytics: AnalyticsTracker): Unit {
      instance.analytics = analytics
    }

    public fun injectOpenVehicleInteractor(instance: MessageHubPanel,
        openVehicleInteractor: OpenVehicleInteractor): Unit {
      instance.openVehicleInteractor = openVehicleInteractor
    }

    public fun injectScreenFlow(instance: MessageHubPanel, screenFlow: Navigator2): Unit {
      instance.screenFlow = screenFlow
    }
  }
}
