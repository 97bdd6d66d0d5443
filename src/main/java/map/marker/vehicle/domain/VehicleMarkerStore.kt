/*
 * Turns the current location stream into a stream of reenergize thresholds, as Optional values
 * that are empty when a location carries none.
 */
package map.marker.vehicle.domain

import io.reactivex.rxjava3.core.Observable
import app.location2.CurrentLocationSource
import location.cities.data.dto.ReenergizeThresholdsDto
import map.marker.vehicle.data.ReenergizeThresholds
import rx.model.Optional
import rx.model.toOptional

@dagger.Reusable
class VehicleMarkerStore(private val currentCityProvider: CurrentLocationSource) {
    // H0 is map, L is distinctUntilChanged
    fun observeThresholds(): Observable<Optional<ReenergizeThresholds>> {
        // startWithItem emits an empty Optional before any location arrives, so subscribers get a
        // value at once; distinctUntilChanged then drops consecutive values that compare equal.
        return currentCityProvider.observeNewLocation()
                .map {
                    it.reenergizeThresholds
                        ?.toThresholds()
                        .toOptional()
                }
                .startWithItem(Optional.empty<ReenergizeThresholds>())
                .distinctUntilChanged()
    }

    private companion object {
        /**
         * Copies fuelingThreshold and chargingThreshold into the domain type, in that constructor
         * order.
         */
        private fun ReenergizeThresholdsDto.toThresholds() =
            ReenergizeThresholds(
                fuelingThreshold,
                chargingThreshold
            )
    }

}
