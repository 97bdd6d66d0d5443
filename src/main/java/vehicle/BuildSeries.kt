/*
 * Carries one build series' vehicle metadata and moves it across Android Parcels field by field.
 * writeToParcel writes each property in declaration order and hands Engine, HardwareVersion and
 * each HowTo to their own writeToParcel. CREATOR reads the values back in that same order and
 * rebuilds the data class, so both methods must change together.
 */
package vehicle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * The build series definition.
 *
 * @property seating The number of seats provided by the vehicle
 * @property cloudboxxCanBeBlockedByKey Whether the key of the vehicle can block cloudboxx
 *
 * @param blinkable Whether the BuildSeries is blinkable
 * @see HardwareVersion
 */
@Keep
data class BuildSeries(
    val buildSeriesId: String,
    val brandName: String,
    val brandIconUrl: String,
    val pinImageUrl: String,
    val engineType: Engine,
    val seating: Int,
    val vehicleName: String,
    val priority: Int,
    val hardwareVersion: HardwareVersion,
    val imageUrl: String,
    val howTo: List<HowTo>,
    val blinkable: Boolean,
    val preferenceKey: String,
    val convertible: Boolean,
    val cloudboxxCanBeBlockedByKey: Boolean,
    val shouldRemapCloudboxxCentralLockStatus: Boolean
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The write order is the parcel format: createFromParcel reads exactly this sequence, so
     * adding or moving a field on only one side shifts every later read onto the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(buildSeriesId)
        dest.writeString(brandName)
        dest.writeString(brandIconUrl)
        dest.writeString(pinImageUrl)
        engineType.writeToParcel(dest, flags)
        dest.writeInt(seating)
        dest.writeString(vehicleName)
        dest.writeInt(priority)
        hardwareVersion.writeToParcel(dest, flags)
        dest.writeString(imageUrl)
        // The list length goes first so the reader knows how many HowTo records follow; for
        // example, two entries write 2 and then two HowTo records.
        dest.writeInt(howTo.size)
        howTo.forEach { it.writeToParcel(dest, flags) }
        // Booleans are written as the ints 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (blinkable) 1 else 0)
        dest.writeString(preferenceKey)
        dest.writeInt(if (convertible) 1 else 0)
        dest.writeInt(if (cloudboxxCanBeBlockedByKey) 1 else 0)
        dest.writeInt(if (shouldRemapCloudboxxCentralLockStatus) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BuildSeries> {
        override fun createFromParcel(source: Parcel): BuildSeries {
            // The !! asserts that each string was written non-null, which holds because these
            // properties are non-null Strings; a null read throws NullPointerException instead.
            val buildSeriesId = source.readString()!!
            val brandName = source.readString()!!
            val brandIconUrl = source.readString()!!
            val pinImageUrl = source.readString()!!
            val engineType = Engine.CREATOR.createFromParcel(source)
            val seating = source.readInt()
            val vehicleName = source.readString()!!
            val priority = source.readInt()
            val hardwareVersion = HardwareVersion.CREATOR.createFromParcel(source)
            val imageUrl = source.readString()!!
            val howToSize = source.readInt()
            val howTo = mutableListOf<HowTo>()
            // Reads exactly howToSize HowTo records, so the boolean and string fields after them
            // line up only if the count matches what was written.
            repeat(howToSize) { howTo.add(HowTo.CREATOR.createFromParcel(source)) }
            val blinkable = (source.readInt() != 0)
            val preferenceKey = source.readString()!!
            val convertible = (source.readInt() != 0)
            val cloudboxxCanBeBlockedByKey = (source.readInt() != 0)
            val shouldRemapCloudboxxCentralLockStatus = (source.readInt() != 0)
            return BuildSeries(
                buildSeriesId, brandName, brandIconUrl, pinImageUrl, engineType, seating, vehicleName, priority,
                hardwareVersion, imageUrl, howTo, blinkable, preferenceKey, convertible, cloudboxxCanBeBlockedByKey, shouldRemapCloudboxxCentralLockStatus
            )
        }

        /**
         * Supplies an empty array that the Parcelable framework fills when it unparcels arrays of
         * BuildSeries.
         */
        override fun newArray(size: Int): Array<BuildSeries?> = arrayOfNulls(size)
    }
}
