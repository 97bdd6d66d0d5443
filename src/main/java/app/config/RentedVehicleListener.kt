package app.config

import android.annotation.SuppressLint
import rental.data.RentedVehicle

/**
 * Listener interface for when a vehicle is rented
 */
@SuppressLint("MissingDoc")
interface RentedVehicleListener {
    /**
     * Called with null as well as with a vehicle, so implementations must handle the null case.
     */
    fun onRentedVehicle(rentedVehicle: RentedVehicle?)
}
