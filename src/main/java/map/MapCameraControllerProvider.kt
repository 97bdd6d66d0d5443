/*
 * Factory that builds a MapCameraController from three providers and resolves each provider on
 * every get call.
 */
package map

import ui.contracts.BoundsSource
import dagger.internal.Factory
import javax.inject.Provider

class MapCameraControllerProvider(
  private val mapModelProvider: Provider<map.MapModel>,
  private val rentalMapBoundsProvider: Provider<BoundsSource>,
  private val mapViewPortModelProvider: Provider<map.MapViewPortModel>
) : Factory<map.MapCameraController> {
  /**
   * No instance is cached here; each call constructs a new controller.
   */
  override fun get(): map.MapCameraController {
    val mapModel = mapModelProvider.get()
    val rentalMapBounds = rentalMapBoundsProvider.get()
    val mapViewPortModel = mapViewPortModelProvider.get()
    return newInstance(mapModel, rentalMapBounds, mapViewPortModel)
  }

  /**
   * create wraps the providers into a factory, while newInstance takes already resolved
   * dependencies and calls the constructor directly, so both get and outside callers share one
   * construction path.
   */
  companion object {
    @JvmStatic
    fun create(
      mapModelProvider: Provider<map.MapModel>,
      rentalMapBoundsProvider: Provider<BoundsSource>,
      mapViewPortModelProvider: Provider<map.MapViewPortModel>
    ): MapCameraControllerProvider {
      return MapCameraControllerProvider(mapModelProvider, rentalMapBoundsProvider,
          mapViewPortModelProvider)
    }

    fun newInstance(
      mapModel: map.MapModel,
      rentalMapBounds: BoundsSource,
      mapViewPortModel: map.MapViewPortModel
    ): map.MapCameraController {
      return map.MapCameraController(mapModel, rentalMapBounds, mapViewPortModel)
    }
  }
}
