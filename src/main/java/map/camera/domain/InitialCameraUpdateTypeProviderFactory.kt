/*
 * Builds InitialCameraUpdateTypeProvider for dependency injection. The two Providers are kept
 * unresolved and are resolved afresh on each get().
 */
package map.camera.domain

import camera.CameraPositionHolder
import dagger.internal.Factory
import app.location.source.GpsController
import javax.inject.Provider

class InitialCameraUpdateTypeProviderFactory(
    private val userLocationAccess: Provider<GpsController>,
    private val lastCameraPositionInMemoryRepository: Provider<CameraPositionHolder>,
) : Factory<InitialCameraUpdateTypeProvider> {

  /**
   * Each call yields a new provider instance. The holder and controller it receives may still be
   * shared, depending on Provider scoping.
   */
  override fun get(): InitialCameraUpdateTypeProvider {
    return newInstance(
        userLocationAccess.get(),
        lastCameraPositionInMemoryRepository.get()
    )
  }

  companion object {
    @JvmStatic
    fun create(userLocationAccess: Provider<GpsController>, lastCameraPositionInMemoryRepository: Provider<CameraPositionHolder>): InitialCameraUpdateTypeProviderFactory {
      return InitialCameraUpdateTypeProviderFactory(userLocationAccess, lastCameraPositionInMemoryRepository)
    }

    fun newInstance(userLocationAccess: GpsController, lastCameraPositionInMemoryRepository: CameraPositionHolder): InitialCameraUpdateTypeProvider {
      return InitialCameraUpdateTypeProvider(userLocationAccess, lastCameraPositionInMemoryRepository)
    }
  }
}
