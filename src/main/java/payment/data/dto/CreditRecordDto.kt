/*
 * Holds one credit record and writes it to an Android Parcel field by field, with the CREATOR
 * reading the same sequence back. Each of the two nullable enums is preceded by an int flag, 0 for
 * null and 1 for present, and the constant name follows only when the flag is 1.
 */
package payment.data.dto

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@SuppressLint("ParcelCreator")
@Keep
data class CreditRecordDto(
    val name: String,
    val availableValue: Double,
    val totalValue: Double,
    val validFrom: ZonedDateTime,
    val validUntil: ZonedDateTime,
    val type: CreditRecordType?,
    val state: CreditRecordState?
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(name)
      this.writeDouble(availableValue)
      this.writeDouble(totalValue)
      // The dates go in as Serializable and are cast back to ZonedDateTime on read.
      this.writeSerializable(validFrom)
      this.writeSerializable(validUntil)
      if (type == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeString(type.name)
      }

      if (state == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeString(state.name)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<CreditRecordDto> =
        object : Parcelable.Creator<CreditRecordDto> {

          override fun createFromParcel(source: Parcel): CreditRecordDto {
            // A 0 flag means no name follows, so nothing more is read for that field; any other
            // value reads a name and resolves it with valueOf, which throws if it matches no
            // constant.
            return CreditRecordDto(
                name = source.readString()!!,
                availableValue = source.readDouble(),
                totalValue = source.readDouble(),
                validFrom = source.readSerializable() as ZonedDateTime,
                validUntil = source.readSerializable() as ZonedDateTime,
                type = if (source.readInt() == 0) null else CreditRecordType.valueOf(source.readString()!!),
                state = if (source.readInt() == 0) null else CreditRecordState.valueOf(source.readString()!!)
            )
          }

          override fun newArray(size: Int): Array<CreditRecordDto?> {
            return arrayOfNulls(size)
          }
        }
  }
}
