/*
 * Dagger Factory for LoyaltyWebviewInteractor: each get() resolves the DeepLinkResolver and
 * VehicleSettingsSource providers and builds a new interactor, which computes its starting url
 * from the resolver at construction.
 */
package loyalty

import app.config.DeepLinkResolver
import app.config.VehicleSettingsSource
import dagger.internal.Factory
import javax.inject.Provider

class LoyaltyWebviewInteractorFactory(
  private val environment: Provider<DeepLinkResolver>,
  private val user: Provider<VehicleSettingsSource>
) : Factory<LoyaltyWebviewInteractor> {
  override fun get(): LoyaltyWebviewInteractor = newInstance(environment.get(), user.get())

  companion object {
    @JvmStatic
    fun create(
      environment: Provider<DeepLinkResolver>,
      user: Provider<VehicleSettingsSource>
    ): LoyaltyWebviewInteractorFactory {
      return LoyaltyWebviewInteractorFactory(
          environment, user)
    }

    // Direct construction from resolved dependencies; the resolver's buildUrl runs here through
    // the constructor.
    fun newInstance(environment: DeepLinkResolver, user: VehicleSettingsSource):
        LoyaltyWebviewInteractor {
      return LoyaltyWebviewInteractor(environment, user)
    }
  }
}
