/*
 * Supplies an ObservableAwaiter whose await returns MapModel.awaitMap, so consumers receive the
 * map once setMap has run. The module's adapter is null-checked in provide, and create just stores
 * the module and the provider.
 */
package map

import ui.contracts.ObservableAwaiter

class MapModelAwaiterProvider(
  private val module: MapModule,
  private val mapModelProvider: javax.inject.Provider<MapModel>
) : dagger.internal.Factory<ObservableAwaiter> {

  public override fun `get`(): ObservableAwaiter {
    // The MapModel is fetched from the provider on each call, and a new adapter wraps it.
    return Factory.provide(module, mapModelProvider.`get`())
  }

  public companion object Factory {
    public fun provide(module: MapModule, mapModel: MapModel): ObservableAwaiter =
        dagger.internal.Preconditions.checkNotNull(
          module.mapModelAwaiter(mapModel),
          "Cannot return null from a non-@Nullable @Provides method"
        )

    @JvmStatic
    public fun create(module: MapModule, mapModelProvider: javax.inject.Provider<MapModel>):
        MapModelAwaiterProvider = MapModelAwaiterProvider(module, mapModelProvider)
  }
}
