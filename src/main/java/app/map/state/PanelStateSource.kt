package app.map.state

import io.reactivex.rxjava3.core.Observable
import map.panel.OvernightReservationWrapper as ObriVel
import rx.model.Optional

/**
 * A simple interface to observe whether or not the panel should be shown.
 */
interface PanelStateSource {

    /**
     * Observes the panel state [ObriVel] or no panel state [Optional.empty].
     */
    fun observe(): Observable<Optional<ObriVel>>
}
