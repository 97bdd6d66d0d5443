/*
 * Adapts the injected MapModel into a map2.MapModel through MapModule.cameraPosition, which reads
 * the camera of whichever map is attached. checkNotNull guards only the adapter, not the position,
 * which can still be null.
 */
package map

class MapCameraPositionProvider(
  private val module: MapModule,
  private val mapModelProvider: javax.inject.Provider<MapModel>
) : dagger.internal.Factory<map2.MapModel> {

  public override fun `get`(): map2.MapModel {
    // Each call builds a new adapter around the MapModel that the provider returns.
    return Factory.provide(module, mapModelProvider.`get`())
  }

  public companion object Factory {
    public fun provide(module: MapModule, mapModel: MapModel): map2.MapModel =
        dagger.internal.Preconditions.checkNotNull(
          module.cameraPosition(mapModel),
          "Cannot return null from a non-@Nullable @Provides method"
        )

    @JvmStatic
    public fun create(module: MapModule, mapModelProvider: javax.inject.Provider<MapModel>):
        MapCameraPositionProvider = MapCameraPositionProvider(module, mapModelProvider)
  }
}
