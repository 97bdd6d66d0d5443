package map

import ui.contracts.CompletableProvider

class MapCompletableProvider(
  private val module: MapModule,
  private val it: qa.a_2<MapModel>
) : h7.e_2<CompletableProvider> {

  public override fun `get`(): CompletableProvider {
    // Each call resolves the model and wraps its completion signal.
    return Factory.provide(module, it.`get`())
  }

  public companion object Factory {
    @JvmStatic
    public fun create(module: MapModule, it: qa.a_2<MapModel>):
        MapCompletableProvider = MapCompletableProvider(module, it)

    /**
     * Throws with the message below if the module returns null.
     */
    public fun provide(module: MapModule, it: MapModel): CompletableProvider =
        h7.i_2.c(
          module.mapCompletable(it),
          "Cannot return null from a non-@Nullable @Provides method"
        )
  }
}
