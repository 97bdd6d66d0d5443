/*
 * Keeps VehicleDistanceRepository filled with the user's distance to the vehicle of the active
 * flow, together with the location accuracy. start() maps each flow state to that vehicle's
 * coordinates, or to an empty value when no flow is active. It switches to the user location
 * stream only while coordinates exist. Each location is paired with the coordinates to yield a
 * distance and a rounded accuracy, and an empty value clears both.
 */
package trip.garrario

import android.location.Location
import androidUtils.LogScope
import com.google.android.gms.maps.model.LatLng
import geo.DistanceCalculator
import io.reactivex.rxjava3.core.Observable
import framework.Startable
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import app.logging3.Logger2
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly as strictlySubscribe
import kotlin.math.roundToInt
import userLocation.UserLocationStreams

@Singleton
class VehicleDistanceRepositorySupervisor(private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
                                          private val vehicleDistanceRepository: VehicleDistanceRepository,
                                          private val userLocationProvider: UserLocationStreams) : Startable {

    /**
     * A state that is not active, or an active state whose vehicle has null coordinates, gives an
     * empty Optional.
     */
    private object LatLngExtractor : Function<GarraRioState, Optional<LatLng>> {
        override fun apply(it: GarraRioState) =
                (it as? GarraRioState.ActiveFlowState)?.vehicle?.coordinates.toOptional()
    }

    override fun start() {
        // After distinctUntilChanged, states whose extracted coordinates compare equal do not
        // restart the location subscription. switchMap drops the previous vehicle's location
        // stream whenever the coordinates change.
        val locationStream = userInGarraRioFlowProvider.stateStream
                .map(LatLngExtractor)
                .distinctUntilChanged()
                .switchMap { (vehicleCoordinates) ->
                    if (vehicleCoordinates != null) {
                        userLocationProvider.locationWithTimeout
                                .map {
                                    Pair(vehicleCoordinates, it).toOptional()
                                }
                    } else {
                        // Emits a single empty value so the subscriber clears the repository once
                        // the flow is no longer active.
                        Observable.just(Optional.empty<Pair<LatLng, Location>>())
                    }
                }

        locationStream.strictlySubscribe { (vehicleCoordsAndUserLocation) ->
            if (vehicleCoordsAndUserLocation != null) {
                val vehicleCoordinates = vehicleCoordsAndUserLocation.first
                val userLocation = vehicleCoordsAndUserLocation.second
                val userToVehicleDistance =
                        DistanceCalculator.distanceBetween(vehicleCoordinates,
                                LatLng(userLocation.latitude, userLocation.longitude))
                // Location accuracy is in meters and is rounded to the nearest whole number, so
                // 12.5 becomes 13.
                val roundedAccuracy = userLocation.accuracy.roundToInt()
                vehicleDistanceRepository.updateAccuracy(roundedAccuracy)
                vehicleDistanceRepository.updateDistance(userToVehicleDistance)
                Logger2.debug(LogScope.START_RENTAL, "Updating distance to vehicle")
                Logger2.info(LogScope.START_RENTAL, "Meters to vehicle: $userToVehicleDistance, accuracy: $roundedAccuracy")
            } else {
                Logger2.info(LogScope.START_RENTAL, "Clearing distance to vehicle repository")
                vehicleDistanceRepository.updateAccuracy(null)
                vehicleDistanceRepository.updateDistance(null)
            }
        }
    }
}
