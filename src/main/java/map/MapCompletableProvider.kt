package map

import ui.contracts.CompletableProvider

class MapCompletableProvider(
  private val module: MapModule,
  private val it: javax.inject.Provider<MapModel>
) : dagger.internal.Factory<CompletableProvider> {

  public override fun `get`(): CompletableProvider {
    // Each call resolves the model and wraps its completion signal.
    return Factory.provide(module, it.`get`())
  }

  public companion object Factory {
    @JvmStatic
    public fun create(module: MapModule, it: javax.inject.Provider<MapModel>):
        MapCompletableProvider = MapCompletableProvider(module, it)

    /**
     * Throws with the message below if the module returns null.
     */
    public fun provide(module: MapModule, it: MapModel): CompletableProvider =
        dagger.internal.Preconditions.checkNotNull(
          module.mapCompletable(it),
          "Cannot return null from a non-@Nullable @Provides method"
        )
  }
}
