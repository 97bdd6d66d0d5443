package map.marker.vehicle.domain

import app.location2.CurrentLocationSource
import location.cities.data.dto.ReenergizeThresholdsDto
import map.marker.vehicle.data.ReenergizeThresholds
import rx.model.Optional
import rx.model.toOptional

@p8.a_2
class VehicleMarkerStore(private val currentCityProvider: CurrentLocationSource) {
    // H0 is map, L is distinctUntilChanged
    fun observeThresholds(): fa.o_2<Optional<ReenergizeThresholds>> {
        // A location without thresholds maps to an empty Optional, not null. Repeated equal values
        // are dropped.
        return currentCityProvider.observeNewLocation()
                .H0 {
                    it.reenergizeThresholds
                        ?.toThresholds()
                        .toOptional()
                }
                .s1(Optional.empty<ReenergizeThresholds>())
                .L()
    }

    private companion object {
        /**
         * Fueling comes first, then charging. This must match ReenergizeThresholds' constructor
         * order.
         */
        private fun ReenergizeThresholdsDto.toThresholds() =
            ReenergizeThresholds(
                fuelingThreshold,
                chargingThreshold
            )
    }

}
