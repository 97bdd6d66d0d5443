/*
 * Builds a MapSearchResultDeeplink directly through its constructor, using the MapModel fetched on
 * each get. create only stores the provider, and newInstance adds no null check.
 */
package map

class MapSearchResultDeeplinkProvider(
  private val mapModel: javax.inject.Provider<MapModel>
) : dagger.internal.Factory<MapSearchResultDeeplink> {

  public override fun `get`(): MapSearchResultDeeplink {
    return Factory.newInstance(mapModel.`get`())
  }

  public companion object Factory {
    @JvmStatic
    public fun create(mapModel: javax.inject.Provider<MapModel>): MapSearchResultDeeplinkProvider =
        MapSearchResultDeeplinkProvider(mapModel)

    public fun newInstance(mapModel: MapModel): MapSearchResultDeeplink =
        MapSearchResultDeeplink(mapModel)
  }
}
