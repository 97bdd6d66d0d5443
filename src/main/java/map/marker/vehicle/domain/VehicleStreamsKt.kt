/*
 * Public extensions that reshape marker and focus streams, each delegating to a private helper.
 */
package map.marker.vehicle.domain

import io.reactivex.rxjava3.core.Observable
import map.focus.FocusChange
import map.focus.VehicleSelected
import markers.MapMarker
import model.Vehicle
import rx.model.Optional
import rx.model.toOptional

/**
 * Markers that are not CaptionInfo become empty, and repeated equal results are suppressed.
 */
fun Observable<Optional<MapMarker>>.distinctDetails(): Observable<Optional<MapMarker.CaptionInfo>> = distinctDetailsOf()

/**
 * Any focus change other than VehicleSelected yields empty; repeats are not filtered.
 */
fun Observable<FocusChange>.selectedVehicles(): Observable<Optional<Vehicle>> = selectedVehicleOf()

// H0 is map, L is distinctUntilChanged
private fun Observable<Optional<MapMarker>>.distinctDetailsOf(): Observable<Optional<MapMarker.CaptionInfo>> = map {
    (it.value as? MapMarker.CaptionInfo).toOptional()
}
    .distinctUntilChanged()

private fun Observable<FocusChange>.selectedVehicleOf() = map {
    (it as? VehicleSelected)?.vehicle.toOptional()
}
