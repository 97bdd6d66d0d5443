package map

import ui.contracts.BooleanStateSource

class MapPresenterProvider(
  private val module: MapViewModule,
  private val it: qa.a_2<MapViewState>
) : h7.e_2<BooleanStateSource> {

  public override fun `get`(): BooleanStateSource {
    // Resolves the view state lazily on each call, so every get produces a fresh presenter bound
    // to the current state.
    return Factory.provide(module, it.`get`())
  }

  public companion object Factory {
    @JvmStatic
    public fun create(module: MapViewModule, it: qa.a_2<MapViewState>):
        MapPresenterProvider = MapPresenterProvider(module, it)

    /**
     * Fails with the given message if the module method returns null.
     */
    public fun provide(module: MapViewModule, it: MapViewState): BooleanStateSource =
        h7.i_2.c(
          module.provideMapFlagsViewModel(it),
          "Cannot return null from a non-@Nullable @Provides method"
        )
  }
}
