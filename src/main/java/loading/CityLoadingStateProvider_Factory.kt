/*
 * A Dagger Factory for CityLoadingStateProvider. create stores the two Providers, and each get
 * call resolves them and passes the results to newInstance, which calls the constructor directly.
 */
package loading

import app.location2.CurrentLocationSource
import dagger.internal.Factory
import javax.inject.Provider

internal class CityLoadingStateProvider_Factory(
  private val loadingStateProvider: Provider<LoadingStateProvider>,
  private val currentCityProvider: Provider<CurrentLocationSource>
) : Factory<CityLoadingStateProvider> {
  /**
   * Each call resolves both Providers again and builds a new instance, since this factory caches
   * nothing itself.
   */
  override fun `get`(): CityLoadingStateProvider =
      newInstance(loadingStateProvider.`get`(), currentCityProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      loadingStateProvider: Provider<LoadingStateProvider>,
      currentCityProvider: Provider<CurrentLocationSource>
    ): CityLoadingStateProvider_Factory = CityLoadingStateProvider_Factory(loadingStateProvider,
        currentCityProvider)

    public fun newInstance(
      loadingStateProvider: LoadingStateProvider,
      currentCityProvider: CurrentLocationSource
    ): CityLoadingStateProvider = CityLoadingStateProvider(loadingStateProvider, currentCityProvider)
  }
}
