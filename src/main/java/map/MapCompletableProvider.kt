/*
 * Supplies a CompletableProvider whose completable finishes once the MapModel first holds a map.
 * The provider is built through MapModule.mapCompletable and null-checked in provide.
 */
package map

import ui.contracts.CompletableProvider

class MapCompletableProvider(
  private val module: MapModule,
  private val mapModelProvider: javax.inject.Provider<MapModel>
) : dagger.internal.Factory<CompletableProvider> {

  public override fun `get`(): CompletableProvider {
    return Factory.provide(module, mapModelProvider.`get`())
  }

  public companion object Factory {
    @JvmStatic
    public fun create(module: MapModule, mapModelProvider: javax.inject.Provider<MapModel>):
        MapCompletableProvider = MapCompletableProvider(module, mapModelProvider)

    /**
     * Throws a NullPointerException with the message below if the module method returns null. Its
     * non-null Kotlin return type already rules that out.
     */
    public fun provide(module: MapModule, mapModel: MapModel): CompletableProvider =
        dagger.internal.Preconditions.checkNotNull(
          module.mapCompletable(mapModel),
          "Cannot return null from a non-@Nullable @Provides method"
        )
  }
}
