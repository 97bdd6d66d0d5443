/*
 * Describes an operating location and carries it between Android components as a Parcelable.
 * Identity rests on the numeric id: equals and hashCode look only at it, and toString shows just
 * id and name. The Parcel constructor and writeToParcel form a matched pair that must read and
 * write the same fields in the same order, and CREATOR routes unparcelling through that
 * constructor. The country is not parcelled but is derived again from the legal entity on each
 * construction.
 */
package com.prironia.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.prironia.location.cities.data.dto.ReenergizeThresholdsDto
import com.prironia.location.countries.Country
import com.prironia.location.legalentities.LegalEntity
import com.prironia.maps.model.LatLng
import com.prironia.vehicle.BuildSeries
import com.prironia.vehicle.Engine
import com.prironia.vehicle.HardwareVersion
import com.prironia.vehicle.SeriesInfo

import org.threeten.bp.ZoneId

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
     * Taken once from the legal entity at construction, so it is never written to the parcel and
     * comes back through legalEntity when the object is read.
     */
    val country: Country = legalEntity.country

    /**
     * Two locations with the same id are equal even if their name or any other field differs. This
     * replaces the data class equality, which would compare every constructor property.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other == null
                || Location::class.java != other.javaClass -> false
        else -> {
            val location = other as Location
            id == location.id
        }
    }

    override fun hashCode(): Int {
        // Folds the 64-bit id into 32 bits and stays consistent with equals because only id is
        // used. For id 0x100000002, id ushr 32 is 1, the xor gives 0x100000003, and toInt keeps 3.
        return (id xor (id ushr 32)).toInt()
    }

    override fun toString() = "Location{" +
            "id=" + id +
            ", name='" + name + '\''.toString() +
            '}'.toString()

    /**
     * Reads values in exactly the order writeToParcel writes them. Each list is preceded by its
     * size and each nullable value by a 0/1 presence flag, so adding or moving a field means
     * changing both methods together.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString() as String,
        LegalEntity.CREATOR.createFromParcel(source),
        source.readParcelable<LatLng>(Location::class.java.classLoader) as LatLng,
        source.readString() as String,
        source.createStringArrayList()!!,
        source.readSerializable() as ZoneId,
        source.readString() as String,
        MutableList<VehicleAttrs>(source.readInt()) { VehicleAttrs.valueOf(source.readString() as String) },
        MutableList<BuildSeries>(source.readInt()) { BuildSeries.CREATOR.createFromParcel(source) },
        MutableList<Engine>(source.readInt()) { Engine.CREATOR.createFromParcel(source) },
        MutableList<HardwareVersion>(source.readInt()) { HardwareVersion.CREATOR.createFromParcel(source) },
        source.createStringArrayList()!!,
        source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt(),
        MutableList<SeriesInfo>(source.readInt()) { SeriesInfo.CREATOR.createFromParcel(source) },
        if (source.readInt() != 0) ReenergizeThresholdsDto.CREATOR.createFromParcel(source) else null,
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        legalEntity.writeToParcel(this, flags)
        writeParcelable(center, flags)
        writeString(defaultLocationAlias)
        writeStringList(locationAliases)
        writeSerializable(timeZone)
        writeString(vserverMqttUri)
        writeInt(vehicleAttrs.size)
        // Attributes travel as their names and are rebuilt with VehicleAttrs.valueOf when the
        // parcel is read.
        vehicleAttrs.forEach { writeString(it.name) }
        writeInt(vehicleTypes.size)
        vehicleTypes.forEach { it.writeToParcel(this, flags) }
        writeInt(engineTypes.size)
        engineTypes.forEach { it.writeToParcel(this, flags) }
        writeInt(hardwareVersions.size)
        hardwareVersions.forEach { it.writeToParcel(this, flags) }
        writeStringList(reservationCancelReasons)
        writeInt((if (isCustomerChargingAllowed) 1 else 0))
        // For rssi = -70 this writes 1 then -70. For null it writes only 0, which the constructor
        // reads back as null without reading a second int.
        rssi.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        writeInt(seriesInfo.size)
        seriesInfo.forEach { it.writeToParcel(this, flags) }
        reenergizeThresholds.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        writeInt((if (isBleCommunicationSupportedForHW43Vehicles) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(source: Parcel): Location = Location(source)
            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
