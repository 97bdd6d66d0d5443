package trip.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.CostCenter
import model.Vehicle
import pricing.flexprice.data.repository.RentalOffer
import rental.accounts.data.model.Account
import vehicle.HardwareVersion

/**
 * Details about a rental, with the chosen account, offer and cost center.
 */
@Parcelize
data class TordaVan(
    val vehicle: Vehicle,
    val account: Account,
    val rentalOffer: RentalOffer?,
    val costCenter: CostCenter?
) : Parcelable {
    // Property that distinguishes between BMW and 43, based on the vehicle's hardware version.
    val garraRioType: GarraRioType
        get() {
            // This is a getter with no stored value, so it is recomputed on every read, and any
            // hardware version other than HW42 or HW43 throws IllegalArgumentException here
            // instead of falling back to a default.
            return when (vehicle.hardwareVersion) {
                HardwareVersion.HW42 -> GarraRioType.BMW
                HardwareVersion.HW43 -> GarraRioType.HW43
                else -> throw IllegalArgumentException("Can't start rental for unknown hardware version ${vehicle.hardwareVersion}")
            }
        }
}
