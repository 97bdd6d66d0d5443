package map

import ui.contracts.BooleanStateSource
import map.MapViewPortModel as MapViewState

class MapPresenterProvider(
  private val module: MapViewModule,
  private val it: javax.inject.Provider<MapViewState>
) : dagger.internal.Factory<BooleanStateSource> {

  public override fun `get`(): BooleanStateSource {
    // Resolves the view state lazily on each call, so every get produces a fresh presenter bound
    // to the current state.
    return Factory.provide(module, it.`get`())
  }

  public companion object Factory {
    @JvmStatic
    public fun create(module: MapViewModule, it: javax.inject.Provider<MapViewState>):
        MapPresenterProvider = MapPresenterProvider(module, it)

    /**
     * Fails with the given message if the module method returns null.
     */
    public fun provide(module: MapViewModule, it: MapViewState): BooleanStateSource =
        dagger.internal.Preconditions.checkNotNull(
          module.provideMapFlagsViewModel(it),
          "Cannot return null from a non-@Nullable @Provides method"
        )
  }
}
