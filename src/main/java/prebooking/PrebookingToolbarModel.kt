/*
 * Produces bottom toolbar states by merging two sources. The prebooking flag becomes a dismissed
 * or idle state. The map focus state becomes either hidden or a focus on a vehicle or rental
 * station. The focus branch starts only after clear() is called. Until then, only prebooking
 * states reach subscribers of observeState.
 */
package prebooking

import com.jakewharton.rxrelay3.PublishRelay
import app.focus2.FocusState
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import map.focus.RentalStationSelected
import map.focus.VehicleOnDaltemexSelected
import map.focus.VehicleSelected
import map.ui.bottomToolbar.BottomToolbarState
import ui.contracts.TaskStateSource
import prebooking.observe.BooleanObservable

@Injectable
class PrebookingToolbarModel(private val prebookingInteractor: BooleanObservable,
                             private val mapPendingInteractor: TaskStateSource) {

    /**
     * A publish relay keeps no past value. A clear sent before observeState is subscribed is lost
     * and does not start the focus branch.
     */
    private val clearRelay = PublishRelay.create<Unit>()

    private fun observePrebookingState() = prebookingInteractor.observe()
        .map(PrebookingStateMapper)

    // Each clear refreshes the pending state, then switches to its updates
    private fun observeSelectionState() = clearRelay.doOnNext {  mapPendingInteractor.refresh() }
        .switchMap { mapPendingInteractor.observe().map(SelectionStateMapper) }

    /**
     * A true flag maps to DismissedState and false maps to IdleState.
     */
    private object PrebookingStateMapper : Function<Boolean, BottomToolbarState> {
        override fun apply(dismissed: Boolean) = when(dismissed) {
            true -> BottomToolbarState.DismissedState
            false -> BottomToolbarState.IdleState
        }
    }

    /**
     * The when is used as a value, so adding a FocusState subtype needs a branch here. Each focus
     * kind wraps its vehicle, daltemex or rental station in the matching selection event.
     */
    private object SelectionStateMapper : Function<FocusState, BottomToolbarState> {
        override fun apply(focusState: FocusState): BottomToolbarState = when(focusState) {
            is FocusState.NoFocus2 -> BottomToolbarState.HiddenState
            is FocusState.VehicleFocus.OnPanel ->
                BottomToolbarState.FocusOnVehicleOrStation(VehicleSelected(focusState.vehicle))

            is FocusState.VehicleFocus.OnDaltemexPanel ->
                BottomToolbarState.FocusOnVehicleOrStation(
                    VehicleOnDaltemexSelected(
                        vehicle = focusState.vehicle,
                        daltemex = focusState.daltemex
                    )
                )

            is FocusState.FocusRentalStation ->
                BottomToolbarState.FocusOnVehicleOrStation(
                    RentalStationSelected(focusState.rentalStation)
                )
        }
    }

    /**
     * Each call refreshes the pending source and restarts the focus branch in every active
     * observeState subscription.
     */
    fun clear() = clearRelay.accept(Unit)

    /**
     * Each call builds new chains. States from both sources interleave in arrival order, so the
     * most recent emission from either one is the current toolbar state.
     */
    fun observeState(): Observable<BottomToolbarState> =
        Observable.merge(
            observePrebookingState(),
            observeSelectionState()
        )
}
