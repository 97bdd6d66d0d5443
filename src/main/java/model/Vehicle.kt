/*
 * Models a rentable vehicle shown on a map. It is Parcelable so it can pass between Android
 * components. Its identity depends on the VIN alone. The filter check isPassingFilters feeds both
 * the marker z-index and the display priority, so a vehicle that matches the filters is raised in
 * both. writeToParcel and createFromParcel must handle the fields in exactly the same order, and
 * each nullable field is written as a 0/1 presence int followed by its value.
 */
package model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.android.gms.maps.model.LatLng

import cow.vehiclelist.DriveMinutePrice

import filter.domain.VehicleFilters

import provider.vehicle.RentabilityRequirement
import provider.vehicle.toRequirement

import reservation.model.Reservation

import vehicle.BuildSeries
import vehicle.FuelType
import vehicle.HardwareVersion
import vehicle.Priority

@Keep
data class Vehicle(
    val location: Location,
    val vin: String,
    val numberPlate: String,
    val coordinates: LatLng,
    val address: String,
    val fuelLevel: Int,
    val fuelType: FuelType?,
    val reservation: Reservation?,
    val buildSeries: BuildSeries,
    val attributes: List<VehicleAttrs> = emptyList(),
    val imageUrl: String?,
    val hardwareVersion: HardwareVersion?,
    val driveMinutePrice: DriveMinutePrice?,
    val parkingId: String?,
    val transmission: String?,
    val rank: Int?,
    val discounted: Boolean = false,
    val macAddress: String?,
    val vehicleCode: String?,
    val minAge: Int = 0,
    val stationId: String?,
    private val rentabilityData: RentabilityData = RentabilityData(true, null, null)
) : Parcelable {
    /**
     * Availability details kept in a private field and exposed only as rentability; the default
     * (rentable, no age requirement, compromised unknown) applies when no data is given.
     */
    data class RentabilityData(
        val rentable: Boolean,
        val minAgeRequired: Int?,
        val compromised: Boolean?,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Layout is the rentable flag, then a presence int and value for minAgeRequired, then a
         * presence int and flag for compromised; createFromParcel reads in the same sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (rentable) 1 else 0)
            if (minAgeRequired == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(minAgeRequired)
            }

            if (compromised == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (compromised) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<RentabilityData> {
            override fun createFromParcel(parcel: Parcel): RentabilityData {
                // Named arguments are evaluated in the order written, so the presence int is
                // always read before its value; for example, compromised = false is written as 1,
                // 0 and read back as present and false.
                return RentabilityData(
                    rentable = parcel.readInt() != 0,
                    minAgeRequired = if (parcel.readInt() == 0) null else parcel.readInt(),
                    compromised = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<RentabilityData?> = arrayOfNulls(size)
        }

    }

    /**
     * Recomputed from rentabilityData on every access.
     */
    val rentability: RentabilityRequirement get() = rentabilityData.toRequirement()
    val nonNullHardwareVersion get() = hardwareVersion ?: HardwareVersion.UNKNOWN
    val isElectric get() = fuelType == FuelType.ELECTRIC
    val isStationBased get() = stationId != null
    /**
     * Null when transmission is null or empty, true only for the code "GA", and false for any
     * other text such as "GM".
     */
    val isAutomatic: Boolean?
        get() = transmission
            ?.takeIf { it.isNotEmpty() }
            ?.let { it == Transmission.AUTOMATIC.type }

    /**
     * Default filters let every vehicle pass without any check; otherwise all five matchers must
     * hold, and the check stops at the first one that fails.
     */
    fun isPassingFilters(filterSettingData: VehicleFilters): Boolean =
        filterSettingData.isDefault() ||
            (filterSettingData.matchesSeries(this)
                && filterSettingData.matchesAttributes(this)
                && filterSettingData.matchesSeatNumber(this)
                && filterSettingData.matchesFuelLevel(this)
                && filterSettingData.matchesEngineType(this))

    /**
     * Vehicles that pass the filters get 5f instead of 3f, so their markers draw above the others.
     */
    fun getHighlightZIndex(vehicleFilterSetting: VehicleFilters) =
        if (isPassingFilters(vehicleFilterSetting))
            HIGHLIGHTED_ZINDEX
        else
            ZINDEX

    /**
     * Matching vehicles get their series priority passed through Priority.highlighted; the others
     * keep the raw series priority.
     */
    fun getPriority(vehicleFilterSetting: VehicleFilters): Int {
        val priorityRaw = buildSeries.priority

        return if (isPassingFilters(vehicleFilterSetting)) {
            Priority.highlighted(priorityRaw)
        } else {
            priorityRaw
        }
    }

    /**
     * equals compares only the VIN, so this adds a reservation check; the same vehicle before and
     * after being reserved is equal under equals but not here.
     */
    fun equalsWithReservation(other: Any?): Boolean =
        this.equals(other) && (other as? Vehicle)?.reservation == reservation

    // Vehicles are identified by their VIN only
    override operator fun equals(other: Any?): Boolean =
        this === other || (other != null && javaClass == other.javaClass && vin == (other as? Vehicle)?.vin)

    /**
     * Hashes the VIN only, matching equals, so copies with changed fields land in the same hash
     * bucket.
     */
    override fun hashCode(): Int = vin.hashCode()

    override fun describeContents(): Int = 0

    /**
     * Every write here must line up with the matching read in createFromParcel; adding or
     * reordering a field on one side alone corrupts every field after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        location.writeToParcel(dest, flags)
        dest.writeString(vin)
        dest.writeString(numberPlate)
        dest.writeParcelable(coordinates, flags)
        dest.writeString(address)
        dest.writeInt(fuelLevel)
        if (fuelType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fuelType.writeToParcel(dest, flags)
        }

        if (reservation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reservation.writeToParcel(dest, flags)
        }

        buildSeries.writeToParcel(dest, flags)
        // The attributes are written as a count followed by each enum name; the reader rebuilds
        // them with valueOf, so a name that is no longer an enum constant throws.
        dest.writeInt(attributes.size)
        attributes.forEach { dest.writeString(it.name) }
        dest.writeString(imageUrl)

        if (hardwareVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hardwareVersion.writeToParcel(dest, flags)
        }

        if (driveMinutePrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            driveMinutePrice.writeToParcel(dest, flags)
        }

        dest.writeString(parkingId)
        dest.writeString(transmission)

        if (rank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rank)
        }
        dest.writeInt(if (discounted) 1 else 0)
        dest.writeString(macAddress)
        dest.writeString(vehicleCode)
        dest.writeInt(minAge)
        dest.writeString(stationId)
        // Written last, to match the last read in createFromParcel.
        rentabilityData.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Vehicle> {
        private const val ZINDEX = 3f
        private const val HIGHLIGHTED_ZINDEX = 5f

        /**
         * The fields that cannot be null are read with !!, so a parcel that holds null for vin,
         * numberPlate, coordinates or address throws here.
         */
        override fun createFromParcel(parcel: Parcel): Vehicle = Vehicle(
            location = Location.CREATOR.createFromParcel(parcel),
            vin = parcel.readString()!!,
            numberPlate = parcel.readString()!!,
            coordinates = parcel.readParcelable(Vehicle::class.java.classLoader)!!,
            address = parcel.readString()!!,
            fuelLevel = parcel.readInt(),
            fuelType = if (parcel.readInt() != 0) FuelType.CREATOR.createFromParcel(parcel) else null,
            reservation = if (parcel.readInt() != 0) Reservation.CREATOR.createFromParcel(parcel) else null,
            buildSeries = BuildSeries.createFromParcel(parcel),
            attributes = List(parcel.readInt()) { VehicleAttrs.valueOf(parcel.readString()!!) },
            imageUrl = parcel.readString(),
            hardwareVersion = if (parcel.readInt() != 0) HardwareVersion.CREATOR.createFromParcel(parcel) else null,
            driveMinutePrice = if (parcel.readInt() != 0) DriveMinutePrice.CREATOR.createFromParcel(parcel) else null,
            parkingId = parcel.readString(),
            transmission = parcel.readString(),
            rank = if (parcel.readInt() != 0) parcel.readInt() else null,
            discounted = parcel.readInt() != 0,
            macAddress = parcel.readString(),
            vehicleCode = parcel.readString(),
            minAge = parcel.readInt(),
            stationId = parcel.readString(),
            rentabilityData = RentabilityData.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<Vehicle?> = arrayOfNulls(size)
    }

    /**
     * Maps each transmission kind to the code that is compared against the transmission field in
     * isAutomatic.
     */
    enum class Transmission(val type: String) {
        AUTOMATIC("GA"),
        MANUAL("GM")
    }
}
