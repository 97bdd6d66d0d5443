package app.zone

import fa.o_2
import zone.Zone

interface ZonesProvider {
    /**
     * Each emission is the full current zone list.
     */
    fun observe(): o_2<List<Zone>>
}
