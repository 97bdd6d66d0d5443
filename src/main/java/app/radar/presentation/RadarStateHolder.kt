/*
 * Holds the radar store's state stream in a singleton, wrapped in defer so radarStore.states is
 * read only when something subscribes.
 */
package app.radar.presentation

import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import radar.domain.state.RadarStore
import radar.domain.state.model.RadarState
import rx.extensions.shareReplay as replayShared

@Singleton
class RadarStateHolder(radarStore: RadarStore) {

  val state: Observable<RadarState> = Observable.defer { radarStore.states }.replayShared()

}
