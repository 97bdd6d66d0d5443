package roles.stationbased

import fa.o_2

interface StateSource {
    /**
     * Emits a boolean state as a stream; callers subscribe instead of polling.
     */
    fun observe(): o_2<Boolean>
}
