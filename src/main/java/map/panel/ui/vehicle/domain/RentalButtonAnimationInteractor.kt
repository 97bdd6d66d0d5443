/*
 * Holds the rental button's state in one shared place. setState pushes a new value, and
 * stateEvents gives each new subscriber the latest value first, which is IDLE until something is
 * set.
 */
package map.panel.ui.vehicle.domain

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable

@Injectable
class RentalButtonAnimationInteractor {

    private val state = BehaviorRelay.createDefault(PanelRentalState.IDLE)

    val stateEvents: Observable<PanelRentalState>
        get() = state

    fun setState(panelRentalState: PanelRentalState) {
        state.accept(panelRentalState)
    }

    enum class PanelRentalState {
        IDLE,
        RENTING,
        DRUNK_DRIVING_IN_PROGRESS
    }
}
