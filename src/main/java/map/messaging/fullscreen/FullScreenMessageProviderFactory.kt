/*
 * Builds a FullScreenMessageProvider from Dagger providers by wrapping each in a caching Lazy, so
 * neither dependency is created until the provider first asks for it.
 */
package map.messaging.fullscreen

import app.location2.CurrentLocationSource
import app.config.OutageMessageSource
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Dagger factory for creating [FullScreenMessageProvider].
 *
 */
class FullScreenMessageProviderFactory(
  private val outageMessageApi: Provider<OutageMessageSource>,
  private val currentCityProvider: Provider<CurrentLocationSource>
) : Factory<FullScreenMessageProvider> {
  /**
   * Each call builds a new provider with its own Lazy wrappers.
   */
  override fun get(): FullScreenMessageProvider {
    // This two-argument call resolves to the provider's @Inject constructor, which polls outage
    // messages every five minutes, starting at once.
    return newInstance(
      DoubleCheck.lazy(this.outageMessageApi),
      DoubleCheck.lazy(this.currentCityProvider)
    )
  }

  companion object {

    @JvmStatic
    fun create(
      outageMessageApi: Provider<OutageMessageSource>,
      currentCityProvider: Provider<CurrentLocationSource>
    ): FullScreenMessageProviderFactory = FullScreenMessageProviderFactory(outageMessageApi, currentCityProvider)

    fun newInstance(
      outageMessageApi: Lazy<OutageMessageSource>,
      currentCityProvider: Lazy<CurrentLocationSource>
    ): FullScreenMessageProvider = FullScreenMessageProvider(outageMessageApi, currentCityProvider)
  }
}
