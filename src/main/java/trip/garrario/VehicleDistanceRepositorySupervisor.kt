package trip.garrario

import android.location.Location
import androidUtils.LogScope
import com.google.android.gms.maps.model.LatLng
import distance.DistanceCalculator
import fa.o_2
import framework.Startable
import ga.l_2
import kotlin.Pair
import app.logging3.Logger2
import numbers.Rounding
import p8.b_2
import pairs.PairFactory
import rx.model.Optional
import rx.model.toOptional
import rx.observers.strictlySubscribe
import userLocation.UserLocationStreams

/**
 * Publishes the user-to-vehicle distance and location accuracy while a vehicle is in the active
 * start rental flow, and clears both otherwise.
 */
@b_2
class VehicleDistanceRepositorySupervisor(private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
                                          private val vehicleDistanceRepository: VehicleDistanceRepository,
                                          private val userLocationProvider: UserLocationStreams) : Startable {

    /**
     * Yields empty for any state that is not an active flow, or for an active flow whose vehicle
     * has no coordinates.
     */
    private object LatLngExtractor : l_2<GarraRioState, Optional<LatLng>> {
        override fun apply(it: GarraRioState) =
                (it as? GarraRioState.ActiveFlowState)?.vehicle?.coordinates.toOptional()
    }

    override fun start() {
        val locationStream = userInGarraRioFlowProvider.stateStream
                .H0(LatLngExtractor)
                .L()
                .A1 { (vehicleCoordinates) ->
                    if (vehicleCoordinates != null) {
                        userLocationProvider.locationWithTimeout
                                .H0 {
                                    // Pairs every user fix with the same vehicle coordinates
                                    // captured when this inner stream was made.
                                    PairFactory.create(vehicleCoordinates, it).toOptional()
                                }
                    } else {
                        // A single empty value, so downstream clears the repository instead of
                        // keeping the last distance.
                        o_2.E0(Optional.empty<Pair<LatLng, Location>>())
                    }
                }

        locationStream.strictlySubscribe { (vehicleCoordsAndUserLocation) ->
            if (vehicleCoordsAndUserLocation != null) {
                val vehicleCoordinates = vehicleCoordsAndUserLocation.first
                val userLocation = vehicleCoordsAndUserLocation.second
                val userToVehicleDistance =
                        DistanceCalculator.metersBetween(vehicleCoordinates,
                                LatLng(userLocation.latitude, userLocation.longitude))
                // Accuracy comes as a float; it is stored as a whole number, for example 12.6
                // becomes 13 if the rounding is to nearest.
                val roundedAccuracy = Rounding.roundToInt(userLocation.accuracy)
                vehicleDistanceRepository.updateAccuracy(roundedAccuracy)
                vehicleDistanceRepository.updateDistance(userToVehicleDistance)
                Logger2.debug(LogScope.START_RENTAL, "Updating distance to vehicle")
                Logger2.info(LogScope.START_RENTAL, "Meters to vehicle: $userToVehicleDistance, accuracy: $roundedAccuracy")
            } else {
                Logger2.info(LogScope.START_RENTAL, "Clearing distance to vehicle repository")
                // Both values are cleared together so that a stale accuracy never sits next to a
                // missing distance.
                vehicleDistanceRepository.updateAccuracy(null)
                vehicleDistanceRepository.updateDistance(null)
            }
        }
    }
}
