package map.marker.vehicle.domain

import io.reactivex.rxjava3.core.Observable as o_2
import map.focus.FocusChange
import map.focus.VehicleSelected
import markers.MapMarker
import model.Vehicle
import rx.model.Optional
import rx.model.toOptional

/**
 * Maps each marker to its caption details, or to an empty Optional when there is no marker or it
 * is not a CaptionInfo. Repeated equal values are dropped.
 */
fun o_2<Optional<MapMarker>>.distinctDetails(): o_2<Optional<MapMarker.CaptionInfo>> = distinctDetailsOf()

fun o_2<FocusChange>.selectedVehicles(): o_2<Optional<Vehicle>> = selectedVehicleOf()

// H0 is map, L is distinctUntilChanged
private fun o_2<Optional<MapMarker>>.distinctDetailsOf(): o_2<Optional<MapMarker.CaptionInfo>> = map {
    (it.value as? MapMarker.CaptionInfo).toOptional()
}
    .distinctUntilChanged()

/**
 * Any focus change other than VehicleSelected becomes an empty Optional. Repeats are not dropped
 * here.
 */
private fun o_2<FocusChange>.selectedVehicleOf() = map {
    (it as? VehicleSelected)?.vehicle.toOptional()
}
