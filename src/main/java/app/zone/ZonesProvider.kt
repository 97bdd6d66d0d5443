package app.zone

import io.reactivex.rxjava3.core.Observable as o_2
import zone.Zone

interface ZonesProvider {
    /**
     * Each emission is the full current zone list.
     */
    fun observe(): o_2<List<Zone>>
}
