package ui.contracts

import io.reactivex.rxjava3.core.Observable
import map.Viewport

/**
 * Position and mode both arrive as Viewport streams, next to the zoomed-out flag.
 */
interface MapStateSource : BooleanStateSource {
    fun observeMapPosition(): Observable<Viewport>
    fun observeMapMode(): Observable<Viewport>
}
