/*
 * Builds CameraInitializer instances for dependency injection from Providers of its five
 * dependencies. The Providers are held unresolved, and each get() call resolves every one of them
 * again and constructs a new CameraInitializer. Whether the dependencies are shared between
 * instances depends on how each Provider is scoped.
 */
package map.camera.domain

import camera.LastCameraPositionStorage
import app.config.AnalyticsTracker
import dagger.internal.Factory
import app.location3.GeocoderSearch
import javax.inject.Provider
import userLocation.UserLocationStreams

class CameraInitializerFactory(
    private val geocoder: Provider<GeocoderSearch>,
    private val userLocationProvider: Provider<UserLocationStreams>,
    private val initialCameraUpdateTypeProvider: Provider<InitialCameraUpdateTypeProvider>,
    private val lastCameraPositionPersistentRepository: Provider<LastCameraPositionStorage>,
    private val analytics: Provider<AnalyticsTracker>,
) : Factory<CameraInitializer> {

  /**
   * Resolves the Providers in declaration order, so their get() calls also happen in that order.
   */
  override fun get(): CameraInitializer {
    return newCameraInitializer(
        geocoder.get(),
        userLocationProvider.get(),
        initialCameraUpdateTypeProvider.get(),
        lastCameraPositionPersistentRepository.get(),
        analytics.get()
    )
  }

  companion object {
    /**
     * Only wraps the Providers; nothing is resolved until get() is called.
     */
    @JvmStatic
    fun create(geocoder: Provider<GeocoderSearch>, userLocationProvider: Provider<UserLocationStreams>, initialCameraUpdateTypeProvider: Provider<InitialCameraUpdateTypeProvider>, lastCameraPositionPersistentRepository: Provider<LastCameraPositionStorage>, analytics: Provider<AnalyticsTracker>): CameraInitializerFactory {
      return CameraInitializerFactory(
          geocoder,
          userLocationProvider,
          initialCameraUpdateTypeProvider,
          lastCameraPositionPersistentRepository,
          analytics
      )
    }

    fun newCameraInitializer(geocoder: GeocoderSearch, userLocationProvider: UserLocationStreams, initialCameraUpdateTypeProvider: InitialCameraUpdateTypeProvider, lastCameraPositionPersistentRepository: LastCameraPositionStorage, analytics: AnalyticsTracker): CameraInitializer {
      return CameraInitializer(
          geocoder,
          userLocationProvider,
          initialCameraUpdateTypeProvider,
          lastCameraPositionPersistentRepository,
          analytics
      )
    }
  }
}
