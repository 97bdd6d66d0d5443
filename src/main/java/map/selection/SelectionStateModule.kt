package map.selection

import app.focus2.FocusPresenter
import app.focus2.FocusState
import io.reactivex.rxjava3.core.Observable as Observable2
import app.config.GasStationSource
import javax.inject.Singleton as Injectable
import ui.contracts.TaskStateSource

/**
 * Adapts FocusPresenter and GasStationSelection to the contracts used by the UI.
 */
class SelectionStateModule {

    @Injectable
    fun provideSelectionState(
        it: FocusPresenter
    ): TaskStateSource = object : TaskStateSource {
        // refresh clears the current focus selection.
        override fun refresh() = it.clearSelection()
        override fun observe(): Observable2<FocusState> = it.observeFocus()
    }

    @Injectable
    fun provideSelectedGasStation(
        it: GasStationSelection
    ) = object : GasStationSource {
        // Reads the property on each observe() call, so no stream is captured here.
        override fun observe() = it.gasStations
    }
}
