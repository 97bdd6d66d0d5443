package radar.domain.state.actioncreators

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import radar.domain.state.model.RadarAction
import app.radar.api.RadarRepository

@Singleton
class RefreshRadarsActionCreator(private val radarApi: RadarRepository) : () -> Observable<RadarAction> {

    // Starts as true so the first subscription loads the radars right away.
    private val refreshAllowed: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true)

    override fun invoke(): Observable<RadarAction> {
        // Each true value triggers one load, and the flag is reset to false before the request
        // starts, so repeated subscriptions do not reload until requestRefresh is called again.
        return refreshAllowed
                .filter(IsTruePredicate)
                .doOnNext { refreshAllowed.accept(false) }
                .switchMapMaybe { radarApi.getRadars().map(ToServerRadarsRefresh).toMaybe().onErrorComplete() }
    }

    /**
     * A new refresh cancels any load still running, because switchMapMaybe drops the previous
     * request.
     */
    fun requestRefresh() {
        refreshAllowed.accept(true)
    }
}
