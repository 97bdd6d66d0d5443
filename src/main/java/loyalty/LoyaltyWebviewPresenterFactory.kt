package loyalty

import app.config.DeepLinkResolver
import app.config.VehicleSettingsSource
import factories.Factory2
import providers.Provider3

class LoyaltyWebviewPresenterFactory(
  private val environment: Provider3<DeepLinkResolver>,
  private val user: Provider3<VehicleSettingsSource>
) : Factory2<LoyaltyWebviewPresenter> {
  /**
   * Each call builds a new presenter with its own url and reload relay, so setUrl and reload do
   * not carry between instances.
   */
  override fun get(): LoyaltyWebviewPresenter = newInstance(environment.get(), user.get())

  companion object {
    @JvmStatic
    fun create(
      environment: Provider3<DeepLinkResolver>,
      user: Provider3<VehicleSettingsSource>
    ): LoyaltyWebviewPresenterFactory {
      // Stores only the providers; they are not resolved until get is called.
      return LoyaltyWebviewPresenterFactory(
          environment, user)
    }

    fun newInstance(environment: DeepLinkResolver, user: VehicleSettingsSource):
        LoyaltyWebviewPresenter {
      return LoyaltyWebviewPresenter(environment, user)
    }
  }
}
