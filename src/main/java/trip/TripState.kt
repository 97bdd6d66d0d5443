package trip

import alvarix.vehicle.VehiclePackageInfoDto
import rental.data.RentedVehicle
import trip.ble.ConnectionState

/**
 * States of the current trip, from no trip through pending to a trip bound to a rented vehicle.
 */
sealed class TripState {
    /**
     * There is no trip being executed
     */
    object NoTrip : TripState()

    /**
     *  There is a trip happening
     */
    sealed class Trip : TripState() {

        /**
         * The trip is pending to start
         */
        object PendingTrip : Trip()

        /**
         * A trip with a known vehicle; Offline and Online carry the same fields, so only the
         * subtype tells which mode applies. Package info may be null.
         */
        sealed class VehicleTripState : Trip() {
            abstract val rentedVehicle: RentedVehicle
            abstract val directConnectionStatus: ConnectionState

            /**
             * This trip is performed offline
             */
            data class Offline(
                override val rentedVehicle: RentedVehicle,
                override val directConnectionStatus: ConnectionState,
                val packageInfo: VehiclePackageInfoDto?
            ) : VehicleTripState()


            /**
             * This current trip is performed online
             */
            data class Online(
                override val rentedVehicle: RentedVehicle,
                override val directConnectionStatus: ConnectionState,
                val packageInfo: VehiclePackageInfoDto?
            ) : VehicleTripState()
        }
    }
}
