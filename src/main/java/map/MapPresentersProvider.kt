/*
 * Builds MapPresenters through its constructor rather than a module method, pairing the MapModel
 * with the set of MapLifecycle presenters. Each get resolves both providers anew and calls
 * newInstance, which does no null check.
 */
package map

import app.overlay2.MapLifecycle
import javax.inject.Provider

class MapPresentersProvider(
  private val mapModel: Provider<MapModel>,
  private val presenters: Provider<Set<MapLifecycle>>
) : dagger.internal.Factory<MapPresenters> {

  public override fun `get`(): MapPresenters {
    return Factory.newInstance(mapModel.`get`(), presenters.`get`())
  }

  public companion object Factory {
    @JvmStatic
    public fun create(mapModel: Provider<MapModel>, presenters: Provider<Set<MapLifecycle>>):
        MapPresentersProvider = MapPresentersProvider(mapModel, presenters)

    public fun newInstance(mapModel: MapModel, presenters: Set<MapLifecycle>): MapPresenters =
        MapPresenters(mapModel, presenters)
  }
}
