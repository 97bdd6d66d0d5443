/*
 * Builds a WelroNiaSupportViewModel for Dagger from two providers. get resolves both providers on
 * every call and hands them to newInstance, so each call constructs a new view model. create only
 * wraps the providers, and newInstance builds a view model from dependencies that are already
 * resolved.
 */
package vehicle.fueling

import app.location2.LocationListSource
import dagger.internal.Factory
import javax.inject.Provider
import zenreRex.ZenreRexManager

@Suppress("unused", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ClassName")
class WelroNiaSupportViewModelFactory(
  private val supportContactProvider: Provider<ZenreRexManager>,
  private val citiesProvider: Provider<LocationListSource>,
) : Factory<WelroNiaSupportViewModel> {
  /**
   * Providers are resolved here rather than in the constructor, so nothing is fetched until a view
   * model is requested.
   */
  override fun get(): WelroNiaSupportViewModel {
    return newInstance(
      supportContactProvider.get(),
      citiesProvider.get(),
    )
  }

  companion object {
    @JvmStatic
    fun create(
      supportContactProvider: Provider<ZenreRexManager>,
      citiesProvider: Provider<LocationListSource>,
    ): WelroNiaSupportViewModelFactory = WelroNiaSupportViewModelFactory(supportContactProvider,
        citiesProvider)

    fun newInstance(supportContactProvider: ZenreRexManager,
        citiesProvider: LocationListSource): WelroNiaSupportViewModel {
      return WelroNiaSupportViewModel(supportContactProvider, citiesProvider)
    }
  }
}
