/*
 * Holds the current route and its target as one replayed value that starts empty. setRoute and
 * clear push into the relay, so each subscriber from observe first gets the latest value, then
 * every later change.
 */
package routestate

import app.map.target.RouteWithTarget
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import rx.model.Optional
import rx.model.toOptional

@Injectable
class RouteStateHolder(
) {
    private val state: BehaviorRelay<Optional<RouteWithTarget>> = BehaviorRelay.createDefault(
        Optional.empty()
    )

    fun observe(): Observable<Optional<RouteWithTarget>> {
        return state
    }

    fun setRoute(value: RouteWithTarget) {
        state.accept(value.toOptional())
    }

    fun clear() {
        state.accept(Optional.empty())
    }
}
