package loading

import app.location2.CurrentLocationSource
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

internal class CityLoadingStateProvider_Factory(
  private val loadingStateProvider: a_2<LoadingStateProvider>,
  private val currentCityProvider: a_2<CurrentLocationSource>
) : e_2<CityLoadingStateProvider> {
  /**
   * Both providers are resolved on every call, so each call yields a new instance.
   */
  override fun `get`(): CityLoadingStateProvider =
      newInstance(loadingStateProvider.`get`(), currentCityProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      loadingStateProvider: a_2<LoadingStateProvider>,
      currentCityProvider: a_2<CurrentLocationSource>
    ): CityLoadingStateProvider_Factory = CityLoadingStateProvider_Factory(loadingStateProvider,
        currentCityProvider)

    // Direct construction from already resolved dependencies, without going through providers.
    public fun newInstance(
      loadingStateProvider: LoadingStateProvider,
      currentCityProvider: CurrentLocationSource
    ): CityLoadingStateProvider = CityLoadingStateProvider(loadingStateProvider, currentCityProvider)
  }
}
