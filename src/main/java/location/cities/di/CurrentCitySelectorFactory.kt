/*
 * Dagger factory that yields a LocationFinder by drawing a CurrentCitySelector from its Provider
 * and running it through the module's provide method, which returns it unchanged. create just
 * constructs the factory, while the static provide method guards against a null result.
 */
package location.cities.di

import core.location.cities.CurrentCitySelector
import app.location2.LocationFinder
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

@Suppress("NON_EXHAUSTIVE_WHEN", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "UNCHECKED_CAST")
class CurrentCitySelectorFactory(
  private val module: CurrentCityModule,
  private val currentCitySelector: Provider<CurrentCitySelector>
) : Factory<LocationFinder> {
  /**
   * Each get asks the provider anew, so instance reuse rests entirely on that provider's own
   * behaviour.
   */
  override fun `get`(): LocationFinder = provideCurrentCitySelector(module,
      currentCitySelector.`get`())

  public companion object {
    @JvmStatic
    public fun create(module: CurrentCityModule, currentCitySelector: Provider<CurrentCitySelector>):
        CurrentCitySelectorFactory = CurrentCitySelectorFactory(module, currentCitySelector)

    // Throws a NullPointerException carrying this message if the module method yields null.
    public fun provideCurrentCitySelector(module: CurrentCityModule, currentCitySelector:
        CurrentCitySelector): LocationFinder =
        Preconditions.checkNotNull(module.provideCurrentCitySelector(currentCitySelector),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
