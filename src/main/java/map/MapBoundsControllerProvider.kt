package map

import ui.contracts.SheetHeightListener

class MapBoundsControllerProvider(
  private val module: MapModule,
  private val bounds: qa.a_2<MapViewBoundsLogic>
) : h7.e_2<SheetHeightListener> {

  public override fun `get`(): SheetHeightListener {
    // Resolves the bounds logic on each call, so the listener forwards offsets to that instance.
    return Factory.provide(module, bounds.`get`())
  }

  public companion object Factory {
    /**
     * Fails with the given message rather than returning a null listener.
     */
    public fun provide(module: MapModule, bounds: MapViewBoundsLogic): SheetHeightListener =
        h7.i_2.c(
          module.mapBoundsController(bounds),
          "Cannot return null from a non-@Nullable @Provides method"
        )

    @JvmStatic
    public fun create(module: MapModule, bounds: qa.a_2<MapViewBoundsLogic>):
        MapBoundsControllerProvider = MapBoundsControllerProvider(module, bounds)
  }
}
