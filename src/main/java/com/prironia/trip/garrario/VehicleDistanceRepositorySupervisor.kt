/*
 * Keeps the repository's distance and accuracy in step with the current rental flow. It takes the
 * vehicle location only from InFlow states and, while one is present, pairs it with each user
 * location update. Each pair writes the rounded distance and accuracy into the repository. A
 * missing vehicle location clears both values to null.
 */
package com.prironia.trip.garrario

import android.location.Location
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rental.UserInGarraRioFlowState
import sysalio.velbetia.sdk.rental.VehicleDistanceRepository
import sysalio.velbetia.sdk.supervisor.Supervisor
import sysalio.velbetia.sdk.utils.distanceBetween
import com.prironia.maps.model.LatLng
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeStrictly
import com.prironia.utils.LogScope
import kotlin.math.roundToInt

/**
 * Keeps the distance between the user and the vehicle of the current start rental flow up to date in [VehicleDistanceRepository]
 */
class VehicleDistanceRepositorySupervisor(
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private val vehicleDistanceRepository: VehicleDistanceRepository,
    private val userLocationProvider: UserLocationProvider
) : Supervisor {

    override fun start() {
        userInGarraRioFlowProvider.state
            .E0 { it.toOptionalLatLng() }
            .L()
            .o1 { optionalRentedVehicleLocation ->
                val vehicleLocation = optionalRentedVehicleLocation.component1()
                // With a vehicle location, each user location is paired with it; without one, an
                // empty Optional is used in place of location updates.
                if (vehicleLocation != null) {
                    userLocationProvider.userLocation()
                        .E0 { userLocation -> (vehicleLocation to userLocation).toOptional() }
                } else {
                    n.B0(Optional.empty<Pair<LatLng, Location>>())
                }
            }
            .subscribeStrictly { optPair ->
                optPair.component1().let { pair ->
                    if (pair != null) {
                        val (vehicle, userLocation) = pair
                        // The distance is rounded to the nearest whole number, so 12.6 becomes 13.
                        // The user location is converted to LatLng so that both points have the
                        // same type for distanceBetween.
                        val distance = distanceBetween(vehicle, LatLng(userLocation.latitude, userLocation.longitude)).roundToInt()
                        // Location.accuracy is in meters and is rounded the same way, so 4.4
                        // becomes 4.
                        val accuracy = userLocation.accuracy.roundToInt()
                        vehicleDistanceRepository.accuracy = accuracy
                        vehicleDistanceRepository.distance = distance

                        Logger.debug(LogScope.START_RENTAL, "Updating distance to vehicle")
                        Logger.verbose(LogScope.START_RENTAL, "Meters to vehicle: $distance, accuracy: $accuracy")
                    } else {
                        Logger.verbose(LogScope.START_RENTAL, "Clearing distance to vehicle repository")

                        // This branch runs for NotInFlow states and for InFlow states without a
                        // vehicle location.
                        vehicleDistanceRepository.accuracy = null
                        vehicleDistanceRepository.distance = null
                    }
                }
            }
    }

    /**
     * Any state other than InFlow, and an InFlow state whose vehicleInfo or location is null, maps
     * to an empty Optional.
     */
    private fun UserInGarraRioFlowState.toOptionalLatLng() =
        (this as? UserInGarraRioFlowState.InFlow)?.vehicleInfo?.location.toOptional()
}
