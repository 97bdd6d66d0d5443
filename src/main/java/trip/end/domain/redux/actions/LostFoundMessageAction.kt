package trip.end.domain.redux.actions

import concurrency.Observable
import app.config.FeatureToggles
import injection.Injectable
import toggle.data.Feature
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenAction.LostFoundCardVisibilityUpdate

@Injectable
class LostFoundMessageAction(
    private val featureToggles: FeatureToggles
) : () -> Observable<SyveFenAction> {

    override fun invoke(): Observable<SyveFenAction> {
        return featureToggles.observeEnabled(Feature.LOST_FOUND_MESSAGE)
            .startWith(false)
            .map {
                LostFoundCardVisibilityUpdate(it)
            }
            .cast(SyveFenAction::class.java)
            .toObservable()
    }
}
