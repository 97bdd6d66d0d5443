package app.home.state

import dagger.internal.Factory as e_2
import app.location2.CurrentLocationSource
import javax.inject.Provider as a_2
import userLocation.UserLocationStreams

class DistanceToCurrentLocationFactory(
  private val currentCityProvider: a_2<CurrentLocationSource>,
  private val userLocationProvider: a_2<UserLocationStreams>
) : e_2<DistanceToCurrentLocation> {

  companion object {
    /**
     * Static entry point so Java callers can build the factory without the companion.
     */
    @JvmStatic
    fun create(
      currentCityProvider: a_2<CurrentLocationSource>,
      userLocationProvider: a_2<UserLocationStreams>
    ) = DistanceToCurrentLocationFactory(
        currentCityProvider,
        userLocationProvider
    )

    /**
     * Direct construction used by get, without the provider wrappers.
     */
    fun createDistanceProvider(
      currentCityProvider: CurrentLocationSource,
      userLocationProvider: UserLocationStreams
    ) = DistanceToCurrentLocation(currentCityProvider, userLocationProvider)
  }

  /**
   * Each call builds a new instance from freshly resolved dependencies.
   */
  override fun get() = createDistanceProvider(currentCityProvider.get(), userLocationProvider.get())
}
