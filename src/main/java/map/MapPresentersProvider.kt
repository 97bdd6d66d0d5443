package map

import app.overlay2.MapLifecycle
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class MapPresentersProvider(
  private val mapModel: a_2<MapModel>,
  private val presenters: a_2<Set<MapLifecycle>>
) : e_2<MapPresenters> {

  public override fun `get`(): MapPresenters {
    // Both dependencies are resolved fresh on each get before building the presenters.
    return Factory.newInstance(mapModel.`get`(), presenters.`get`())
  }

  public companion object Factory {
    @JvmStatic
    public fun create(mapModel: a_2<MapModel>, presenters: a_2<Set<MapLifecycle>>):
        MapPresentersProvider = MapPresentersProvider(mapModel, presenters)

    /**
     * Builds presenters over one model and the full set of lifecycle entries.
     */
    public fun newInstance(mapModel: MapModel, presenters: Set<MapLifecycle>): MapPresenters =
        MapPresenters(mapModel, presenters)
  }
}
