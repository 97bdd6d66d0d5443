package map.marker.vehicle.domain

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
fun fa.o_2<Optional<MapMarker>>.distinctDetails(): fa.o_2<Optional<MapMarker.CaptionInfo>> = distinctDetailsOf()

fun fa.o_2<FocusChange>.selectedVehicles(): fa.o_2<Optional<Vehicle>> = selectedVehicleOf()

// H0 is map, L is distinctUntilChanged
private fun fa.o_2<Optional<MapMarker>>.distinctDetailsOf(): fa.o_2<Optional<MapMarker.CaptionInfo>> = H0 {
    (it.value as? MapMarker.CaptionInfo).toOptional()
}
    .L()

/**
 * Any focus change other than VehicleSelected becomes an empty Optional. Repeats are not dropped
 * here.
 */
private fun fa.o_2<FocusChange>.selectedVehicleOf() = H0 {
    (it as? VehicleSelected)?.vehicle.toOptional()
}
