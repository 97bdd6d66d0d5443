package map.camera.domain

import camera.LastCameraPositionStorage
import app.config.AnalyticsTracker
import dagger.internal.Factory as Factory2
import app.location3.GeocoderSearch
import javax.inject.Provider as Provider3
import userLocation.UserLocationStreams

/**
 * Resolves each provider on every get(), so every CameraInitializer gets whatever instances the
 * providers hand out at that moment.
 */
class CameraInitializerFactory(
    private val geocoder: Provider3<GeocoderSearch>,
    private val userLocationProvider: Provider3<UserLocationStreams>,
    private val initialCameraUpdateTypeProvider: Provider3<InitialCameraUpdateTypeProvider>,
    private val lastCameraPositionPersistentRepository: Provider3<LastCameraPositionStorage>,
    private val analytics: Provider3<AnalyticsTracker>,
) : Factory2<CameraInitializer> {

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
     * Static for callers outside Kotlin; it only stores the providers and resolves none of them.
     */
    @JvmStatic
    fun create(geocoder: Provider3<GeocoderSearch>, userLocationProvider: Provider3<UserLocationStreams>, initialCameraUpdateTypeProvider: Provider3<InitialCameraUpdateTypeProvider>, lastCameraPositionPersistentRepository: Provider3<LastCameraPositionStorage>, analytics: Provider3<AnalyticsTracker>): CameraInitializerFactory {
      return CameraInitializerFactory(
          geocoder,
          userLocationProvider,
          initialCameraUpdateTypeProvider,
          lastCameraPositionPersistentRepository,
          analytics
      )
    }

    /**
     * Builds an initializer from already-resolved dependencies, skipping the providers; argument
     * order must match the constructor.
     */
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
