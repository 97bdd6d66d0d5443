package map

class MapCameraPositionProvider(
  private val module: MapModule,
  private val it: qa.a_2<MapModel>
) : h7.e_2<map_v2.MapModel> {

  public override fun `get`(): map_v2.MapModel {
    // Fetches the model per call; the returned object reads the camera position lazily.
    return Factory.provide(module, it.`get`())
  }

  public companion object Factory {
    /**
     * Throws with the message below if the module method returns null.
     */
    public fun provide(module: MapModule, it: MapModel): map_v2.MapModel =
        h7.i_2.c(
          module.cameraPosition(it),
          "Cannot return null from a non-@Nullable @Provides method"
        )

    @JvmStatic
    public fun create(module: MapModule, it: qa.a_2<MapModel>):
        MapCameraPositionProvider = MapCameraPositionProvider(module, it)
  }
}
