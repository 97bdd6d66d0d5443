package ui.contracts

import io.reactivex.rxjava3.core.Observable

interface BooleanStateSource {
    /**
     * Emits whether the map is zoomed out (below the clustering zoom).
     */
    fun observeZoomedOut(): Observable<Boolean>
}
