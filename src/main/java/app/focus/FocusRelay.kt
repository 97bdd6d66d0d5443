package app.focus

import io.reactivex.rxjava3.core.Observable as Observable2
import javax.inject.Singleton as Provides
import map.focus.FocusChange
import com.jakewharton.rxrelay3.PublishRelay as ActionRelay
import app.station.api.StationActions

@Provides
class FocusRelay(private val pendingGasStationRepository: StationActions) {
    private val focusChanges: ActionRelay<FocusChange> = ActionRelay.create()
    private val focusStream: Observable2<FocusChange> = focusChanges.hide()

    fun observeFocus(): Observable2<FocusChange> = focusStream

    /**
     * The focus change is emitted before the station actions are called, so subscribers react
     * first.
     */
    fun publishFocus(focusChange: FocusChange) {
        focusChanges.accept(focusChange)
        pendingGasStationRepository.call()
    }

}
