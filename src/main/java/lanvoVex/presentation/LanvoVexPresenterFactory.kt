/*
 * Implements Dagger's Factory to create LanvoVexInteractor from two providers. get() resolves both
 * providers and hands their values to newInstance. create only wraps the providers, and
 * newInstance builds an interactor from ready values.
 */
package lanvoVex.presentation

import app.config.VehicleSettingsSource
import dagger.internal.Factory
import promo.referral.LanvoVexRepository
import javax.inject.Provider

class LanvoVexPresenterFactory(
  private val lanvoVexApiClient: Provider<LanvoVexRepository>,
  private val userAccountManager: Provider<VehicleSettingsSource>
) : Factory<LanvoVexInteractor> {
  /**
   * Each provider is called on every get(), so every call returns a new interactor.
   */
  override fun get(): LanvoVexInteractor {
    return newInstance(lanvoVexApiClient.get(), userAccountManager.get())
  }

  companion object {
    @JvmStatic
    fun create(lanvoVexApiClient: Provider<LanvoVexRepository>,
        userAccountManager: Provider<VehicleSettingsSource>):
        LanvoVexPresenterFactory = LanvoVexPresenterFactory(lanvoVexApiClient,
        userAccountManager)

    fun newInstance(lanvoVexApiClient: LanvoVexRepository, userAccountManager: VehicleSettingsSource):
        LanvoVexInteractor = LanvoVexInteractor(lanvoVexApiClient, userAccountManager)
  }
}
