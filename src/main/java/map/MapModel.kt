package map

import app.map.MapController
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.b_2
import di.Injectable

@Injectable
class MapModel() {
  private val currentMap = b_2.l2<MapController>()
  /**
   * Emits only to current subscribers; earlier results are not replayed.
   */
  val searchResults = PublishRelay.create<MapContextSearchResult>()

  fun getMap(): MapController? = currentMap.n2()

  fun setMap(map: MapController) {
    // A map may be set only once; a second call throws IllegalArgumentException.
    require(currentMap.n2() == null)
    currentMap.accept(map)
  }

  fun awaitMap(): fa.w_2<MapController> = currentMap.h0()

  fun awaitMapCompletion(): fa.a_2 = awaitMap().D()
}
