package app.zone

import io.reactivex.rxjava3.core.Observable as o_2
import rx.model.Optional
import zone.special.data.model.SpecialZone

interface SpecialZoneProvider {
    /**
     * An empty Optional means there is no special zone.
     */
    fun observe(): o_2<Optional<SpecialZone>>
}
