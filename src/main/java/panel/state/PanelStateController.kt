/*
 * Tracks the expansion state of each registered map panel and publishes which single panel counts
 * as active. registerPanel supplies a panel's height callbacks, and setPanelState records a state,
 * recomputes the active panel and pushes it to a replaying relay that feeds states and
 * visibleHeight, and to a non-replaying one that feeds panelHidden. visibleHeight turns the active
 * state into a number by calling the stored full-height or peek-height callback for that panel.
 */
package panel.state

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import map_panel_states.data.PanelExpansionState
import map_panel_states.data.PanelType
import rx.extensions.shareReplay

@Injectable
class PanelStateController {
    private var panelStates = emptyMap<PanelType, PanelExpansionState>()
    private var heightFunctions = emptyMap<PanelType, () -> Int>()
    private var peekHeightFunctions = emptyMap<PanelType, () -> Int>()
    /**
     * Starts at NoPanelState and replays the latest value to new subscribers, so visibleHeight
     * emits 0 before any panel changes.
     */
    private val stateRelay = BehaviorRelay.createDefault<PanelState>(PanelState.NoPanelState)


    val states: Observable<PanelState> = stateRelay

    /**
     * Holds no initial value, so panelHidden emits nothing until the first setPanelState, then
     * only when hidden flips between true and false.
     */
    private val relay = PublishRelay.create<PanelState>();
    val panelHidden = relay.map(NoPanelStateFilter).distinctUntilChanged()

    // Height taken by the active panel, chosen per panel type and expansion state; 0 when none is shown
    val visibleHeight = stateRelay.map(object : Function<PanelState, Int> {
        override fun apply(panelState: PanelState): Int {
            return when (panelState) {
                PanelState.NoPanelState -> 0
                is PanelState.ActivePanelState ->
                    when (panelState.expansionState) {
                        PanelExpansionState.COLLAPSED -> when (panelState.type) {
                            // A collapsed rental station keeps its full height while every other
                            // collapsed panel uses its peek height; a missing callback gives null,
                            // which becomes 0 below.
                            PanelType.RENTAL_STATION -> heightFunctions[panelState.type]?.invoke()
                            else -> peekHeightFunctions[panelState.type]?.invoke()
                        }

                        PanelExpansionState.EXPANDED -> when (panelState.type) {
                            PanelType.VEHICLE, PanelType.RADAR, PanelType.GAS_STATION, PanelType.CHARGING_STATION, PanelType.REGISTRATION_ONBOARDING,
                            PanelType.DALTEMEX -> peekHeightFunctions[panelState.type]?.invoke()
                            PanelType.NOTIFICATION, PanelType.RENTAL_STATION -> heightFunctions[panelState.type]?.invoke()
                        }

                        else -> 0
                    } ?: 0
            }
        }
    }).distinctUntilChanged().shareReplay()

    private object NoPanelStateFilter : Function<PanelState, Boolean> {
        override fun apply(panelState: PanelState): Boolean {
            return panelState == PanelState.NoPanelState
        }
    }

    /**
     * Priority is EXPANDED, then COLLAPSED, then MOVING, and HIDDEN panels never become active;
     * within a tier the first entry in map order wins. Example: VEHICLE COLLAPSED and RADAR
     * EXPANDED makes RADAR active.
     */
    private fun publishActiveState() {
        val activePanelEntry = panelStates.entries.firstOrNull {
            it.value == PanelExpansionState.EXPANDED
        } ?: panelStates.entries.firstOrNull {
            it.value == PanelExpansionState.COLLAPSED
        } ?: panelStates.entries.firstOrNull { it.value == PanelExpansionState.MOVING }
        val state = activePanelEntry?.let {
            PanelState.ActivePanelState(it.key, it.value)
        } ?: PanelState.NoPanelState
        relay.accept(state)
        stateRelay.accept(state)
    }

    fun registerPanel(
        panelType: PanelType,
        heightFunction: () -> Int,
        peekHeightFunction: () -> Int
    ) {
        // A panel starts HIDDEN; registering again resets it to HIDDEN and replaces its callbacks
        // without publishing anything.
        panelStates = panelStates + (panelType to PanelExpansionState.HIDDEN)
        heightFunctions = heightFunctions + (panelType to heightFunction)
        peekHeightFunctions = peekHeightFunctions + (panelType to peekHeightFunction)
    }

    fun setPanelState(panelType: PanelType, panelState: PanelExpansionState) {
        // A type never registered still joins the map and can become active, but its height then
        // reads as 0.
        panelStates = panelStates + (panelType to panelState)
        publishActiveState()
    }
}
