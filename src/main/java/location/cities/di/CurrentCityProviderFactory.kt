/*
 * Dagger factory that yields a CurrentLocationSource by pulling a CurrentCityService from its
 * Provider and passing it through the module's provide method, which returns it as is. create only
 * builds the factory; the static provide method is what checks the result for null.
 */
package location.cities.di

import core.location.cities.CurrentCityService
import app.location2.CurrentLocationSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

@Suppress("NON_EXHAUSTIVE_WHEN", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "UNCHECKED_CAST")
class CurrentCityProviderFactory(
  private val module: CurrentCityModule,
  private val currentCityProvider: Provider<CurrentCityService>
) : Factory<CurrentLocationSource> {
  /**
   * Draws from the provider again on every get, so whether the same service comes back depends on
   * that provider alone.
   */
  override fun `get`(): CurrentLocationSource = provideCurrentCityProvider(module,
      currentCityProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: CurrentCityModule, currentCityProvider: Provider<CurrentCityService>):
        CurrentCityProviderFactory = CurrentCityProviderFactory(module, currentCityProvider)

    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive null.
    public fun provideCurrentCityProvider(module: CurrentCityModule, currentCityProvider:
        CurrentCityService): CurrentLocationSource =
        Preconditions.checkNotNull(module.provideCurrentCityProvider(currentCityProvider),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
