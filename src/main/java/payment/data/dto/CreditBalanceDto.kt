/*
 * Carries one credit balance with its currency, kind and records, and flattens it into an Android
 * Parcel by hand. writeToParcel emits the fields in a fixed order and writes the record count
 * before the records. The CREATOR reads them back in exactly that order, so a change to either
 * side must be mirrored in the other.
 */
package payment.data.dto

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Currency

@SuppressLint("ParcelCreator")
@Keep
data class CreditBalanceDto(
    val legalEntityId: Int,
    val balance: Double,
    val expiringValue: Double,
    val currency: Currency,
    val type: CreditBalanceType,
    val records: List<CreditRecordDto>
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeInt(legalEntityId)
      writeDouble(balance)
      writeDouble(expiringValue)
      writeSerializable(currency)
      // The enum is stored by its constant name, and the reader restores it with valueOf, which
      // throws for a name that matches no constant.
      writeString(type.name)
      writeInt(records.size)
      records.forEach { it.writeToParcel(this, flags) }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<CreditBalanceDto> =
        object : Parcelable.Creator<CreditBalanceDto> {

          override fun createFromParcel(source: Parcel): CreditBalanceDto {
            // MutableList(n) runs the record creator n times in sequence, and each run consumes
            // one record's fields; a count of 2 reads two records.
            return CreditBalanceDto(
                legalEntityId = source.readInt(),
                balance = source.readDouble(),
                expiringValue = source.readDouble(),
                currency = source.readSerializable() as Currency,
                type = CreditBalanceType.valueOf(source.readString()!!),
                records = MutableList(source.readInt()) { CreditRecordDto.CREATOR.createFromParcel(source) }
            )
          }

          override fun newArray(size: Int): Array<CreditBalanceDto?> {
            return arrayOfNulls(size)
          }
        }
  }
}
