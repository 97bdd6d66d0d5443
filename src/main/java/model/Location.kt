/*
 * Holds one location's configuration and carries it across Android parcels. writeToParcel and the
 * Parcel constructor must handle fields in the same order and encoding: lists go as a count
 * followed by their elements, nullable values sit behind a 0/1 flag, and booleans go as ints. The
 * CREATOR routes unparcelling to that constructor. Identity is the id alone, which equals and
 * hashCode both use.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import location.cities.data.dto.ReenergizeThresholdsDto
import location.countries.Country
import location.legalentities.LegalEntity
import org.threeten.bp.ZoneId
import vehicle.BuildSeries
import vehicle.Engine
import vehicle.HardwareVersion
import vehicle.SeriesInfo

@Keep
data class Location(
    val id: Long,
    val name: String,
    val legalEntity: LegalEntity,
    val center: LatLng,
    val defaultLocationAlias: String,
    val locationAliases: List<String>,
    val timeZone: ZoneId,
    val vserverMqttUri: String,
    val vehicleAttrs: List<VehicleAttrs>,
    val vehicleTypes: List<BuildSeries>,
    val engineTypes: List<Engine>,
    val hardwareVersions: List<HardwareVersion>,
    val reservationCancelReasons: List<String>,
    val isCustomerChargingAllowed: Boolean = false,
    val rssi: Int? = null,
    val seriesInfo: List<SeriesInfo>,
    val reenergizeThresholds: ReenergizeThresholdsDto?,
    val isBleCommunicationSupportedForHW43Vehicles: Boolean
) : Parcelable {

    /**
     * Derived from the legal entity on every construction, including unparcelling, and never
     * written to the parcel.
     */
    val country: Country = legalEntity.country

    /**
     * Each argument consumes the parcel in the exact sequence writeToParcel writes it. Inserting
     * or reordering a field on one side only shifts every later read.
     */
    constructor(src: Parcel) : this(
        src.readLong(),
        src.readString()!!,
        LegalEntity.CREATOR.createFromParcel(src),
        src.readParcelable<LatLng>(Location::class.java.classLoader)!!,
        src.readString()!!,
        src.createStringArrayList()!!, // null if absent
        src.readSerializable() as ZoneId,
        src.readString()!!,
        List(src.readInt()) { VehicleAttrs.valueOf(src.readString()!!) },
        List(src.readInt()) { BuildSeries.CREATOR.createFromParcel(src) },
        List(src.readInt()) { Engine.CREATOR.createFromParcel(src) },
        List(src.readInt()) { HardwareVersion.CREATOR.createFromParcel(src) },
        src.createStringArrayList()!!, // null if absent
        src.readInt() != 0,
        src.readInt().takeIf { it != 0 }?.let { src.readInt() },
        List(src.readInt()) { SeriesInfo.CREATOR.createFromParcel(src) },
        if (src.readInt() != 0) ReenergizeThresholdsDto.CREATOR.createFromParcel(src) else null,
        src.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        legalEntity.writeToParcel(dest, flags)
        dest.writeParcelable(center, flags)
        dest.writeString(defaultLocationAlias)
        dest.writeStringList(locationAliases)
        dest.writeSerializable(timeZone)
        dest.writeString(vserverMqttUri)
        dest.writeInt(vehicleAttrs.size)
        // Enum constants travel by name and come back through valueOf, so a name the reading side
        // does not know makes the read fail.
        vehicleAttrs.forEach { dest.writeString(it.name) }
        dest.writeInt(vehicleTypes.size)
        vehicleTypes.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(engineTypes.size)
        engineTypes.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(hardwareVersions.size)
        hardwareVersions.forEach { it.writeToParcel(dest, flags) }
        dest.writeStringList(reservationCancelReasons)
        dest.writeInt(if (isCustomerChargingAllowed) 1 else 0)
        // The presence flag goes first so the reader knows whether a value follows.
        if (rssi == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rssi)
        }
        dest.writeInt(seriesInfo.size)
        seriesInfo.forEach { it.writeToParcel(dest, flags) }
        if (reenergizeThresholds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reenergizeThresholds.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isBleCommunicationSupportedForHW43Vehicles) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || Location::class.java != other.javaClass) return false
        val location = other as Location
        // Only the id decides equality, replacing the data-class comparison, so two instances with
        // the same id but different names are equal.
        return id == location.id
    }

    /**
     * Folds the 64-bit id into 32 bits by xoring its halves, which keeps it consistent with
     * equals. For example, id 0x1_00000002 gives 1 xor 2 = 3.
     */
    override fun hashCode(): Int = (id xor (id ushr 32)).toInt()

    override fun toString(): String {
        return "Location{" +
            "id=" + id +
            ", name='" + name + '\''.toString() +
            '}'.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(src: Parcel) = Location(src)

            override fun newArray(size: Int) = arrayOfNulls<Location>(size)
        }
    }
}
