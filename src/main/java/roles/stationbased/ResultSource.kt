package roles.stationbased

import fa.o_2
import privivan.PriviVanState

interface ResultSource {

    /**
     * Callers reset before observing so that a previous booking state is cleared.
     */
    fun reset()

    fun observeResults(): o_2<PriviVanState>
}
