/*
 * Holds the state of the cost center selection screen and turns user input into one-shot actions.
 * init seeds the state from a CostCenterSelection, and select and onCustomName update it.
 * confirmState and submitCustomCenter end the flow by emitting Dismiss or DeliverSelection on an
 * internal relay, which is exposed through subscribe and stream.
 */
package feature.costcenterselection

import android_base.ActionRelay
import android_base.StateViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import model.CostCenter

class CostCenterSelectionModel : StateViewModel<CostCenterSelectionState>(CostCenterSelectionState()),
    ActionRelay<CostCenterSelectionModel.Action> {

    /**
     * Every ActionRelay method of this class delegates to this relay.
     */
    private val actionBus = ActionRelay.create<Action>()

    sealed interface Action {
        object Dismiss : Action
        data class DeliverSelection(val result: CostCenter) : Action
    }

    override fun subscribe(onAction: (Action) -> Unit): Disposable {
        return actionBus.subscribe(onAction)
    }

    override fun stream(): Observable<Action> {
        return actionBus.stream()
    }

    override fun emit(action: Action) {
        return actionBus.emit(action)
    }

    fun init(mode: CostCenterSelection) {
        updateState {
            // Select modes gain a header entry at the front and a placeholder entry at the end;
            // for example, presets A, B become Header, A, B, Placeholder. A preset name counts as
            // a valid custom name only when it is non-blank, so "  " gives false.
            CostCenterSelectionState(
                mode = mode.addSpecialOptions(),
                selected = null,
                focus = null,
                hasValidCustomName = mode.presetName.isNullOrBlank().not(),
            )
        }
    }

    /**
     * Dismisses when a name is mandatory; an optional name delivers an empty cost center.
     */
    fun confirmState(state: CostCenterSelectionState) {
        // Select mode emits nothing here.
        when (val mode = state.mode) {
            is CostCenterSelection.MandatoryName -> {
                emit(Action.Dismiss)
            }
            is CostCenterSelection.OptionalName -> {
                emit(Action.DeliverSelection(CostCenter.Empty))
            }
            else -> Unit
        }
    }

    fun onCustomName(it: String) {
        updateState {
            copy(
                focus = null,
                hasValidCustomName = it.isBlank().not(),
            )
        }
    }

    fun submitCustomCenter(state: CostCenterSelectionState, name: String, remarks: String) {

        // In Select mode, a placeholder pick yields a new center with an empty id and the typed
        // name and remarks. A preset pick keeps the preset's id and name and takes the typed
        // remarks. No selection dismisses. Every other mode delivers the typed name with an empty
        // id and empty remarks.
        val deliverResult = if (state.mode is CostCenterSelection.Select) {
            when (val selected = state.selected) {
                is CostCenterItem.PlaceholderItem -> CostCenter(id = "", name = name, remarks = remarks)
                is CostCenterItem.Preset -> CostCenter(id = selected.id, name = selected.name, remarks = remarks)
                else -> null
            }
        } else {
            CostCenter("", name, "")
        }

        emit(
            if (deliverResult != null) {
                Action.DeliverSelection(deliverResult)
            } else {
                Action.Dismiss
            }
        )
    }

    fun select(it: CostCenterItem?) {
        updateState {
            copy(
                mode = when (it) {
                    // Choosing any entry other than the header removes the header from the
                    // options, so every later position shifts down by one. For example, with
                    // Header, A, B, Placeholder, choosing A leaves A, B, Placeholder.
                    CostCenterItem.HeaderItem -> mode
                    else -> mode.removeNoneOption()
                },
                selected = it,
                focus = it.focusOf(),
            )
        }
    }

    private fun CostCenterSelection.addSpecialOptions(): CostCenterSelection {
        return when (this) {
            is CostCenterSelection.Select -> {
                this.copy(
                    costCenters = listOf(CostCenterItem.HeaderItem) + costCenters + listOf(CostCenterItem.PlaceholderItem),
                )
            }
            else -> {
                this
            }
        }
    }

    private fun CostCenterSelection.removeNoneOption(): CostCenterSelection {
        return when (this) {
            is CostCenterSelection.Select -> {
                this.copy(
                    costCenters = costCenters - CostCenterItem.HeaderItem
                )
            }
            else -> this
        }
    }

    /**
     * A null selection maps to hiding the keyboard, the same as a preset or the header.
     */
    private fun CostCenterItem?.focusOf(): CostCenterSelectionState.Focus {
        return when (this) {
            is CostCenterItem.PlaceholderItem -> CostCenterSelectionState.Focus.EnterCostCenter
            else -> CostCenterSelectionState.Focus.HideKeyboard
        }
    }
}
