package lanvoVex.presentation

import app.config.VehicleSettingsSource
import dagger.internal.Factory as Factory2
import promo.referral.LanvoVexRepository
import javax.inject.Provider as Provider3

class LanvoVexPresenterFactory(
  private val lanvoVexApiClient: Provider3<LanvoVexRepository>,
  private val userAccountManager: Provider3<VehicleSettingsSource>
) : Factory2<LanvoVexInteractor> {
  /**
   * Every call resolves both providers and returns a new interactor, so callers never share
   * relays.
   */
  override fun get(): LanvoVexInteractor {
    return newInstance(lanvoVexApiClient.get(), userAccountManager.get())
  }

  companion object {
    /**
     * Only wraps the providers; nothing is resolved until get is called.
     */
    @JvmStatic
    fun create(lanvoVexApiClient: Provider3<LanvoVexRepository>,
        userAccountManager: Provider3<VehicleSettingsSource>):
        LanvoVexPresenterFactory = LanvoVexPresenterFactory(lanvoVexApiClient,
        userAccountManager)

    /**
     * Builds the interactor straight from resolved dependencies, with no providers involved.
     */
    fun newInstance(lanvoVexApiClient: LanvoVexRepository, userAccountManager: VehicleSettingsSource):
        LanvoVexInteractor = LanvoVexInteractor(lanvoVexApiClient, userAccountManager)
  }
}
