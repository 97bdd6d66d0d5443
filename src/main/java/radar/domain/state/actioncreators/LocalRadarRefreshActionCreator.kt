/*
 * Turns the stored local radar into one LocalRadarRefresh action. The repository stream is cut to
 * its first value, filtered through the toMaybeValue extension, and mapped to the action.
 */
package radar.domain.state.actioncreators

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import radar.Radar
import radar.domain.state.model.RadarAction
import app.jalterel.LocalJalteRel
import rx.extensions.toMaybeValue as mapFilterNotNull

@Singleton
class LocalRadarRefreshActionCreator(private val localRadarRepository: LocalJalteRel) : () -> Observable<RadarAction> {

    /**
     * Only the first repository value is read, so later local changes emit nothing more; if
     * observableGet completes without a value, firstOrError makes the result an error.
     */
    override fun invoke(): Observable<RadarAction> =
        localRadarRepository.observableGet()
            .firstOrError()
            .mapFilterNotNull()
            .map(LocalRadarRefreshMapper)
            .toObservable()

    object LocalRadarRefreshMapper : Function<Radar, RadarAction> {
        override fun apply(radar: Radar): RadarAction = RadarAction.LocalRadarRefresh(radar)
    }
}
