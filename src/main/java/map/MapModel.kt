/*
 * Holds the one MapController for the screen, which can be read now or awaited through Rx, plus a
 * relay for search results.
 */
package map

import app.map.MapController
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.BehaviorRelay
import scopes.Injectable

@Injectable
class MapModel() {
  private val currentMap = BehaviorRelay.create<MapController>()
  /**
   * A PublishRelay, so subscribers see only results pushed after they subscribe.
   */
  val searchResults = PublishRelay.create<MapContextSearchResult>()

  fun getMap(): MapController? = currentMap.value

  fun setMap(map: MapController) {
    // A map may be set only once; a second call throws IllegalArgumentException.
    require(currentMap.value == null)
    currentMap.accept(map)
  }

  /**
   * The Single emits the stored map at once if it is already set, and otherwise waits for setMap.
   */
  fun awaitMap(): io.reactivex.rxjava3.core.Single<MapController> = currentMap.firstOrError()

  fun awaitMapCompletion(): io.reactivex.rxjava3.core.Completable = awaitMap().ignoreElement()
}
