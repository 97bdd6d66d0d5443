/*
 * Builds a SheetHeightListener by passing a MapCameraController to MapModule.mapBoundsController.
 * The companion's provide throws a NullPointerException if the module returns null, and create
 * only stores its arguments.
 */
package map

import ui.contracts.SheetHeightListener

class MapBoundsControllerProvider(
  private val module: MapModule,
  private val bounds: javax.inject.Provider<MapCameraController>
) : dagger.internal.Factory<SheetHeightListener> {

  public override fun `get`(): SheetHeightListener {
    // The controller is fetched on every call, and the module builds a new anonymous listener each
    // time.
    return Factory.provide(module, bounds.`get`())
  }

  public companion object Factory {
    public fun provide(module: MapModule, bounds: MapCameraController): SheetHeightListener =
        dagger.internal.Preconditions.checkNotNull(
          module.mapBoundsController(bounds),
          "Cannot return null from a non-@Nullable @Provides method"
        )

    @JvmStatic
    public fun create(module: MapModule, bounds: javax.inject.Provider<MapCameraController>):
        MapBoundsControllerProvider = MapBoundsControllerProvider(module, bounds)
  }
}
