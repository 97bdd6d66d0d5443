package map

class MapSearchResultDeeplinkProvider(
  private val mapModel: qa.a_2<MapModel>
) : h7.e_2<MapSearchResultDeeplink> {

  public override fun `get`(): MapSearchResultDeeplink {
    // Resolves the model on each call and hands it to a new deeplink handler.
    return Factory.newInstance(mapModel.`get`())
  }

  public companion object Factory {
    @JvmStatic
    public fun create(mapModel: qa.a_2<MapModel>): MapSearchResultDeeplinkProvider =
        MapSearchResultDeeplinkProvider(mapModel)

    public fun newInstance(mapModel: MapModel): MapSearchResultDeeplink =
        MapSearchResultDeeplink(mapModel)
  }
}
