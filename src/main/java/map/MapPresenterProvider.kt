/*
 * Supplies the BooleanStateSource that MapViewModule.provideMapFlagsViewModel builds from a
 * MapViewPortModel, imported here under the alias MapViewState. get pulls the view state from its
 * provider on each call and passes it to provide. provide throws a NullPointerException if the
 * module returns null.
 */
package map

import ui.contracts.BooleanStateSource
import map.MapViewPortModel as MapViewState

class MapPresenterProvider(
  private val module: MapViewModule,
  private val mapViewStateProvider: javax.inject.Provider<MapViewState>
) : dagger.internal.Factory<BooleanStateSource> {

  public override fun `get`(): BooleanStateSource {
    return Factory.provide(module, mapViewStateProvider.`get`())
  }

  public companion object Factory {
    @JvmStatic
    public fun create(module: MapViewModule, mapViewStateProvider: javax.inject.Provider<MapViewState>):
        MapPresenterProvider = MapPresenterProvider(module, mapViewStateProvider)

    public fun provide(module: MapViewModule, mapViewState: MapViewState): BooleanStateSource =
        dagger.internal.Preconditions.checkNotNull(
          module.provideMapFlagsViewModel(mapViewState),
          "Cannot return null from a non-@Nullable @Provides method"
        )
  }
}
