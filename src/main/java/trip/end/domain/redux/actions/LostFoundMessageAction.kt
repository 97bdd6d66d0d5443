/*
 * Maps the LOST_FOUND_MESSAGE feature toggle to LostFoundCardVisibilityUpdate actions that control
 * the card's visibility.
 */
package trip.end.domain.redux.actions

import io.reactivex.rxjava3.core.Observable
import app.config.FeatureToggles
import scopes.Injectable
import toggle.data.Feature
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenAction.LostFoundCardVisibilityUpdate

@Injectable
class LostFoundMessageAction(
    private val featureToggles: FeatureToggles
) : () -> Observable<SyveFenAction> {

    override fun invoke(): Observable<SyveFenAction> {
        return featureToggles.observeEnabled(Feature.LOST_FOUND_MESSAGE)
            .toObservable()
            .startWithItem(false)
            .map {
                LostFoundCardVisibilityUpdate(it)
            }
            .cast(SyveFenAction::class.java)
    }
}
