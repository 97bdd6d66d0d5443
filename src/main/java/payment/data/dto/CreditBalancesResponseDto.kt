/*
 * Wraps a list of credit balances and parcels it as a count followed by each balance's own fields.
 */
package payment.data.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CreditBalancesResponseDto(
    val balances: List<CreditBalanceDto>
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      // The size must come first because the reader uses it to know how many balances follow; an
      // empty list writes just 0.
      writeInt(balances.size)
      balances.forEach { it.writeToParcel(this, flags) }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<CreditBalancesResponseDto> =
        object : Parcelable.Creator<CreditBalancesResponseDto> {

          override fun createFromParcel(source: Parcel): CreditBalancesResponseDto {
            // Reads the count, then builds that many balances in order with the balance CREATOR.
            return CreditBalancesResponseDto(
                balances = MutableList(source.readInt()) { CreditBalanceDto.CREATOR.createFromParcel(source) })
          }

          override fun newArray(size: Int): Array<CreditBalancesResponseDto?> {
            return arrayOfNulls(size)
          }
        }
  }
}
