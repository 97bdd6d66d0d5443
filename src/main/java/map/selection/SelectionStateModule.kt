/*
 * Adapts FocusPresenter into a TaskStateSource and exposes GasStationSelection's gasStations as a
 * GasStationSource.
 */
package map.selection

import app.focus2.FocusPresenter
import app.focus2.FocusState
import io.reactivex.rxjava3.core.Observable
import app.config.GasStationSource
import javax.inject.Singleton
import ui.contracts.TaskStateSource

class SelectionStateModule {

    @Singleton
    fun provideSelectionState(
        it: FocusPresenter
    ): TaskStateSource = object : TaskStateSource {
        // refresh delegates to clearSelection, and observe forwards the presenter's focus stream
        // unchanged.
        override fun refresh() = it.clearSelection()
        override fun observe(): Observable<FocusState> = it.observeFocus()
    }

    @Singleton
    fun provideSelectedGasStation(
        it: GasStationSelection
    ) = object : GasStationSource {
        // The gasStations property is read on every observe() call, not captured once.
        override fun observe() = it.gasStations
    }
}
