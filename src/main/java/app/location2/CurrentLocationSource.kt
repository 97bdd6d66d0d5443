package app.location2

import io.reactivex.rxjava3.core.Observable as o_2
import model.Location
import rx.model.Optional

interface CurrentLocationSource {
    fun observeLastLocation(): o_2<Optional<Location>>
    fun observeCurrentLocation(): o_2<Optional<Location>>
    /**
     * Unlike the other two, this stream carries no Optional and emits only actual locations.
     */
    fun observeNewLocation(): o_2<Location>
}
