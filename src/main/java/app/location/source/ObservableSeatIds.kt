package app.location.source

import io.reactivex.rxjava3.core.Observable as o_2

interface ObservableSeatIds {
    /**
     * Each emission is a whole set of ids, not a change.
     */
    fun observeIds(): o_2<Set<Int>>
}
