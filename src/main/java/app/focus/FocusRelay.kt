/*
 * Broadcasts focus changes as a read-only stream; publishing a change delivers it to subscribers,
 * then calls the station actions.
 */
package app.focus

import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import map.focus.FocusChange
import com.jakewharton.rxrelay3.PublishRelay
import app.station.api.StationActions

@Singleton
class FocusRelay(private val pendingGasStationRepository: StationActions) {
    private val focusChanges: PublishRelay<FocusChange> = PublishRelay.create()
    private val focusStream: Observable<FocusChange> = focusChanges.hide()

    fun observeFocus(): Observable<FocusChange> = focusStream

    fun publishFocus(focusChange: FocusChange) {
        // PublishRelay replays nothing, so only current subscribers receive this change.
        focusChanges.accept(focusChange)
        pendingGasStationRepository.call()
    }

}
