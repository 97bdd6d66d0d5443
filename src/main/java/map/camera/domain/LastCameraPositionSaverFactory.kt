/*
 * Builds LastCameraPositionSaver for dependency injection from Providers of the map model, the
 * in-memory holder and persistent storage. The Providers are stored unresolved and are queried
 * again on every get().
 */
package map.camera.domain

import camera.CameraPositionHolder
import camera.LastCameraPositionStorage
import dagger.internal.Factory
import map2.MapModel
import javax.inject.Provider

class LastCameraPositionSaverFactory(
    private val mapModel: Provider<MapModel>,
    private val lastCameraPositionInMemoryRepository: Provider<CameraPositionHolder>,
    private val lastCameraPositionPersistentRepository: Provider<LastCameraPositionStorage>,
) : Factory<LastCameraPositionSaver> {

  /**
   * Each call constructs a new saver. Whether savers share one MapModel and one storage depends on
   * Provider scoping.
   */
  override fun get(): LastCameraPositionSaver {
    return newInstance(
        mapModel.get(),
        lastCameraPositionInMemoryRepository.get(),
        lastCameraPositionPersistentRepository.get()
    )
  }

  companion object {
    /**
     * Only wraps the Providers; no dependency is created here.
     */
    @JvmStatic
    fun create(mapModel: Provider<MapModel>, lastCameraPositionInMemoryRepository: Provider<CameraPositionHolder>, lastCameraPositionPersistentRepository: Provider<LastCameraPositionStorage>): LastCameraPositionSaverFactory {
        return LastCameraPositionSaverFactory(
            mapModel,
            lastCameraPositionInMemoryRepository,
            lastCameraPositionPersistentRepository
        )
    }

    fun newInstance(mapModel: MapModel, lastCameraPositionInMemoryRepository: CameraPositionHolder, lastCameraPositionPersistentRepository: LastCameraPositionStorage): LastCameraPositionSaver {
      return LastCameraPositionSaver(mapModel, lastCameraPositionInMemoryRepository, lastCameraPositionPersistentRepository)
    }
  }
}
