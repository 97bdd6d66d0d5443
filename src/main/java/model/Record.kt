/*
 * Holds a record's amounts, validity window, state and type, and writes them to a Parcel field by
 * field for the CREATOR to rebuild.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class Record(
    val title: String,
    val availableAmount: Amount,
    val validUntil: ZonedDateTime,
    val validFrom: ZonedDateTime,
    val totalAmount: Amount,
    val state: State,
    val type: RecordType
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Record> {

        /**
         * Fields are read in exactly the order writeToParcel writes them: title, available amount,
         * validUntil, validFrom, total amount, state name, type name. Any change to one side must
         * be matched on the other.
         */
        override fun createFromParcel(parcel: Parcel): Record = Record(
            parcel.readString()!!,
            Amount.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as ZonedDateTime,
            parcel.readSerializable() as ZonedDateTime,
            Amount.CREATOR.createFromParcel(parcel),
            State.valueOf(parcel.readString()!!),
            RecordType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<Record?> = arrayOfNulls(size)

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        availableAmount.writeToParcel(dest, flags)
        dest.writeSerializable(validUntil)
        dest.writeSerializable(validFrom)
        totalAmount.writeToParcel(dest, flags)
        // Enums are written by name and read back through valueOf, which throws for an unknown
        // name.
        dest.writeString(state.name)
        dest.writeString(type.name)
    }

    override fun describeContents(): Int = 0
}
