package roles.stationbased

import io.reactivex.rxjava3.core.Observable as o_2

interface StateSource {
    /**
     * Emits a boolean state as a stream; callers subscribe instead of polling.
     */
    fun observe(): o_2<Boolean>
}
