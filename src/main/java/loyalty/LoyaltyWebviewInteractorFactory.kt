package loyalty

import app.config.DeepLinkResolver
import app.config.VehicleSettingsSource
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class LoyaltyWebviewInteractorFactory(
  private val environment: Provider3<DeepLinkResolver>,
  private val user: Provider3<VehicleSettingsSource>
) : Factory2<LoyaltyWebviewInteractor> {
  /**
   * Each call builds a new presenter with its own url and reload relay, so setUrl and reload do
   * not carry between instances.
   */
  override fun get(): LoyaltyWebviewInteractor = newInstance(environment.get(), user.get())

  companion object {
    @JvmStatic
    fun create(
      environment: Provider3<DeepLinkResolver>,
      user: Provider3<VehicleSettingsSource>
    ): LoyaltyWebviewInteractorFactory {
      // Stores only the providers; they are not resolved until get is called.
      return LoyaltyWebviewInteractorFactory(
          environment, user)
    }

    fun newInstance(environment: DeepLinkResolver, user: VehicleSettingsSource):
        LoyaltyWebviewInteractor {
      return LoyaltyWebviewInteractor(environment, user)
    }
  }
}
