/*
 * Past trip as a Payment, with hand-written Parcelable support: writeToParcel emits the fields in
 * a fixed order and Creator rebuilds the trip by reading them in exactly that order, so both
 * methods must change together.
 */
package trips.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import model.Amount
import org.threeten.bp.ZonedDateTime

@Keep
data class LastTrip(
  override val createdTime: ZonedDateTime,
  override val amountGross: Amount,
  val uuid: String,
  val name: String,
  val creditsUsed: Boolean,
  val showFuelingRefund: Boolean
) : Payment() {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(createdTime)
    amountGross.writeToParcel(out, flags)
    out.writeString(uuid)
    out.writeString(name)
    // Booleans travel as ints, 1 for true and 0 for false; reading treats any nonzero value as
    // true.
    out.writeInt(if (creditsUsed) 1 else 0)
    out.writeInt(if (showFuelingRefund) 1 else 0)
  }

  class Creator : Parcelable.Creator<LastTrip> {
    override fun createFromParcel(parcel: Parcel): LastTrip {
      return LastTrip(
          createdTime = parcel.readSerializable() as ZonedDateTime,
          amountGross = Amount.CREATOR.createFromParcel(parcel),
          uuid = parcel.readString()!!,
          name = parcel.readString()!!,
          creditsUsed = parcel.readInt() != 0,
          showFuelingRefund = parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<LastTrip?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LastTrip> = Creator()
  }
}
