/*
 * Builds a new DistanceToCurrentLocation on every get() call by resolving both providers at that
 * moment and passing the results to createDistanceProvider. The create helper only wraps the
 * providers, so no dependency is obtained until get() runs.
 */
package app.home.state

import dagger.internal.Factory
import app.location2.CurrentLocationSource
import javax.inject.Provider
import userLocation.UserLocationStreams

class DistanceToCurrentLocationFactory(
  private val currentCityProvider: Provider<CurrentLocationSource>,
  private val userLocationProvider: Provider<UserLocationStreams>
) : Factory<DistanceToCurrentLocation> {

  companion object {
    @JvmStatic
    fun create(
      currentCityProvider: Provider<CurrentLocationSource>,
      userLocationProvider: Provider<UserLocationStreams>
    ) = DistanceToCurrentLocationFactory(
        currentCityProvider,
        userLocationProvider
    )

    fun createDistanceProvider(
      currentCityProvider: CurrentLocationSource,
      userLocationProvider: UserLocationStreams
    ) = DistanceToCurrentLocation(currentCityProvider, userLocationProvider)
  }

  /**
   * Each call resolves the providers again, so repeated calls can yield separate instances.
   */
  override fun get() = createDistanceProvider(currentCityProvider.get(), userLocationProvider.get())
}
