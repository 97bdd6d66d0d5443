package map.camera.domain

import camera.CameraPositionHolder
import dagger.internal.Factory as Factory2
import app.location.source.GpsController
import javax.inject.Provider as Provider3

/**
 * Holds providers rather than instances, so the GPS state and position holder are fetched again
 * for each provider built.
 */
class InitialCameraUpdateTypeProviderFactory(
    private val userLocationAccess: Provider3<GpsController>,
    private val lastCameraPositionInMemoryRepository: Provider3<CameraPositionHolder>,
) : Factory2<InitialCameraUpdateTypeProvider> {

  override fun get(): InitialCameraUpdateTypeProvider {
    return newInstance(
        userLocationAccess.get(),
        lastCameraPositionInMemoryRepository.get()
    )
  }

  companion object {
    /**
     * Static for callers outside Kotlin; it wraps the providers without calling get() on them.
     */
    @JvmStatic
    fun create(userLocationAccess: Provider3<GpsController>, lastCameraPositionInMemoryRepository: Provider3<CameraPositionHolder>): InitialCameraUpdateTypeProviderFactory {
      return InitialCameraUpdateTypeProviderFactory(userLocationAccess, lastCameraPositionInMemoryRepository)
    }

    /**
     * Builds the provider directly from resolved dependencies, bypassing the providers.
     */
    fun newInstance(userLocationAccess: GpsController, lastCameraPositionInMemoryRepository: CameraPositionHolder): InitialCameraUpdateTypeProvider {
      return InitialCameraUpdateTypeProvider(userLocationAccess, lastCameraPositionInMemoryRepository)
    }
  }
}
