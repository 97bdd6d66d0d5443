/*
 * Models a rentable vehicle identified by its VIN and passes it between Android components through
 * a hand-written Parcelable. writeToParcel and createFromParcel must handle fields in exactly the
 * same order. Each nullable non-string field is preceded by a 0/1 presence int, and the nested
 * RentabilityData uses the same scheme. Equality and hashing look only at vin. Filter checks drive
 * the marker z-index and priority used for highlighting.
 */
package com.prironia.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.annotations.Marked
import sysalio.velbetia.sdk.rentability.Rentability
import sysalio.velbetia.sdk.rentability.RentabilityMapper
import sysalio.velbetia.sdk.filter.VehicleFilterSetting

import com.prironia.cow.vehiclelist.DriveMinutePrice
import com.prironia.maps.model.LatLng
import com.prironia.reservation.model.Reservation
import com.prironia.vehicle.BuildSeries
import com.prironia.vehicle.FuelType
import com.prironia.vehicle.HardwareVersion
import com.prironia.vehicle.Priority

@Keep
@Marked
data class Vehicle(
    @JvmField val location: Location,
    @JvmField val vin: String,
    @JvmField val numberPlate: String,
    @JvmField val coordinates: LatLng,
    @JvmField val address: String,
    @JvmField val fuelLevel: Int,
    @JvmField val fuelType: FuelType?,
    @JvmField val reservation: Reservation?,
    @JvmField val buildSeries: BuildSeries,
    @JvmField val attributes: List<@JvmSuppressWildcards VehicleAttrs> = emptyList(),
    @JvmField val imageUrl: String?,
    @JvmField val hardwareVersion: HardwareVersion?,
    @JvmField val driveMinutePrice: DriveMinutePrice?,
    @JvmField val parkingId: String?,
    @JvmField val transmission: String?, // GA or GM
    @JvmField val rank: Int?,
    val discounted: Boolean = false,
    val macAddress: String?,
    val vehicleCode: String?,
    val minAge: Int = 0,
    val stationId: String?, // the id of the station if this car is a station car, otherwise null
    private val rentabilityData: RentabilityData = RentabilityData(true, null, null),
) : Parcelable {

    /**
     * Recomputed from the private rentabilityData through RentabilityMapper on every read; nothing
     * is cached here.
     */
    val rentability: Rentability
        get() = RentabilityMapper.toRentability(rentabilityData)

    @Marked
    data class RentabilityData(
        val rentable: Boolean,
        val minAgeRequired: Int?,
        val compromised: Boolean?
    ) : Parcelable {

        // Writes rentable as 1/0, then for each nullable field a presence int, followed by its
        // value only when present. For example, (true, null, false) writes 1, 0, 1, 0.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (rentable) 1 else 0)
            if (minAgeRequired != null) {
                parcel.writeInt(1)
                parcel.writeInt(minAgeRequired)
            } else {
                parcel.writeInt(0)
            }
            if (compromised != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (compromised) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RentabilityData> {
            override fun createFromParcel(parcel: Parcel): RentabilityData {
                // Kotlin evaluates arguments left to right, so each presence int is read before
                // its value, matching the write order. Reading 1, 0, 1, 0 gives (true, null,
                // false).
                return RentabilityData(
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                )
            }

            override fun newArray(size: Int): Array<RentabilityData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * With the constant on the left, a null fuelType simply yields false.
     */
    fun isElectric(): Boolean = FuelType.ELECTRIC == this.fuelType

    // whether the vehicle is a station car
    fun isStationBased() = (stationId != null);


    /**
     * Derived only from vin so it stays consistent with equals; two vehicles with equal vins share
     * a hash even if other fields differ.
     */
    override fun hashCode(): Int = vin.hashCode()

    /**
     * Equal only to another Vehicle with the same vin. Reservation, position and every other field
     * are ignored; equalsWithReservation adds the reservation check.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other == null || javaClass != other.javaClass) {
            false
        } else {
            vin == (other as Vehicle).vin
        }
    }

    /**
     * Same vin as [other] and an equal reservation.
     */
    fun equalsWithReservation(other: Any?) = equals(other)
            && (other as? Vehicle).let { it?.reservation } == reservation

    /**
     * Falls back to HardwareVersion.UNKNOWN when no hardware version is set.
     */
    val nonNullHardwareVersion: HardwareVersion
        get() = hardwareVersion ?: HardwareVersion.UNKNOWN

    /**
     * Vehicles passing the current filters get 5 and the rest get 3, so matching vehicles sit
     * above non-matching ones.
     */
    fun getHighlightZIndex(vehicleFilterSetting: VehicleFilterSetting): Float {
        return if (isPassingFilters(vehicleFilterSetting)) 5f else 3f;
    }

    /**
     * Starts from the build series priority and raises it through Priority.highlighted only when
     * the vehicle passes the filters.
     */
    fun getPriority(vehicleFilterSetting: VehicleFilterSetting): Int {
        return with(buildSeries.priority) {
            if (isPassingFilters(vehicleFilterSetting)) Priority.highlighted(this) else this
        }
    }

    /**
     * If isShowingAll is true, none of the other checks run. Otherwise all five predicates must
     * hold, and && stops at the first that fails.
     */
    fun isPassingFilters(filterSettingData: VehicleFilterSetting) =
        // every vehicle passes when all vehicles are shown
        filterSettingData.isShowingAll() ||
                filterSettingData.run {
                    isAllowed(this@Vehicle) && isIncluded(this@Vehicle) && isSelected(this@Vehicle) && isMatching(this@Vehicle) && isAccepted(
                        this@Vehicle
                    )
                }

    /**
     * Returns null for a missing or empty transmission code and true only for "GA". Any other
     * non-empty code, such as "GM" or "XY", returns false.
     */
    fun isAutomatic(): Boolean? = transmission?.let { it.takeIf { it.isNotEmpty() } }
        ?.let { it == Vehicle.Transmission.AUTOMATIC.type }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format and must match createFromParcel exactly. Adding,
     * removing or reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        location.writeToParcel(parcel, flags)
        parcel.writeString(vin)
        parcel.writeString(numberPlate)
        parcel.writeParcelable(coordinates, flags)
        parcel.writeString(address)
        parcel.writeInt(fuelLevel)
        if (fuelType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fuelType.writeToParcel(parcel, flags)
        }
        if (reservation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reservation.writeToParcel(parcel, flags)
        }
        buildSeries.writeToParcel(parcel, flags)
        // Written as a count followed by enum names. A count of 0 makes the reader's range 1..0
        // empty, so no names are read. A name that is not a VehicleAttrs constant makes valueOf
        // throw on read.
        parcel.writeInt(attributes.size)
        attributes.forEach { attr -> parcel.writeString(attr.name) }
        parcel.writeString(imageUrl)
        if (hardwareVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hardwareVersion.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(driveMinutePrice, flags)
        parcel.writeString(parkingId)
        parcel.writeString(transmission)
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }
        // Booleans travel as 1/0 ints and are read back with != 0.
        parcel.writeInt(if (discounted) 1 else 0)
        parcel.writeString(macAddress)
        parcel.writeString(vehicleCode)
        parcel.writeInt(minAge)
        parcel.writeString(stationId)
        // Written last, so createFromParcel must read it after stationId.
        rentabilityData.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Vehicle> {
        override fun createFromParcel(parcel: Parcel): Vehicle {
            // The named arguments are evaluated in the order written, which is also the read
            // order. The !! reads for vin, numberPlate, coordinates and address throw if the
            // parcel holds null there.
            return Vehicle(
                location = Location.CREATOR.createFromParcel(parcel),
                vin = parcel.readString()!!,
                numberPlate = parcel.readString()!!,
                coordinates = parcel.readParcelable<LatLng>(Vehicle::class.java.classLoader)!!,
                address = parcel.readString()!!,
                fuelLevel = parcel.readInt(),
                fuelType = if (parcel.readInt() != 0) FuelType.CREATOR.createFromParcel(parcel) else null,
                reservation = if (parcel.readInt() != 0) Reservation.CREATOR.createFromParcel(parcel) else null,
                buildSeries = BuildSeries.CREATOR.createFromParcel(parcel),
                attributes = (1..parcel.readInt()).map { VehicleAttrs.valueOf(parcel.readString()!!) }.toList(),
                imageUrl = parcel.readString(),
                hardwareVersion = if (parcel.readInt() != 0) HardwareVersion.CREATOR.createFromParcel(parcel) else null,
                driveMinutePrice = parcel.readParcelable(Vehicle::class.java.classLoader),
                parkingId = parcel.readString(),
                transmission = parcel.readString(),
                rank = if (parcel.readInt() != 0) parcel.readInt() else null,
                discounted = parcel.readInt() != 0,
                macAddress = parcel.readString(),
                vehicleCode = parcel.readString(),
                minAge = parcel.readInt(),
                stationId = parcel.readString(),
                rentabilityData = RentabilityData.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array with every slot null, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<Vehicle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The type codes are the strings that isAutomatic compares against the transmission field.
     */
    enum class Transmission(val type: String) {
        AUTOMATIC("GA"), MANUAL("GM")
    }
}
