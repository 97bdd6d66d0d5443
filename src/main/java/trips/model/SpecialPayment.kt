/*
 * Parcelable one-off payment with an invoice URL plus gross, net and VAT amounts; writeToParcel
 * and Creator share one field order, and each Amount is written by its own writeToParcel and read
 * back by Amount.CREATOR.
 */
package trips.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import model.Amount
import org.threeten.bp.ZonedDateTime

@Keep
data class SpecialPayment(
  override val createdTime: ZonedDateTime,
  override val amountGross: Amount,
  val description: String,
  val invoiceUrl: String,
  val amountNet: Amount,
  val amountVat: Amount
) : Payment() {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(createdTime)
    amountGross.writeToParcel(out, flags)
    out.writeString(description)
    out.writeString(invoiceUrl)
    // Net and VAT come after the two strings, so createFromParcel must read them at this same
    // position or every later value is misread.
    amountNet.writeToParcel(out, flags)
    amountVat.writeToParcel(out, flags)
  }

  class Creator : Parcelable.Creator<SpecialPayment> {
    override fun createFromParcel(parcel: Parcel): SpecialPayment {
      // Each readString()!! throws if that slot holds null, because description and invoiceUrl are
      // non-null properties.
      return SpecialPayment(
          createdTime = parcel.readSerializable() as ZonedDateTime,
          amountGross = Amount.CREATOR.createFromParcel(parcel),
          description = parcel.readString()!!,
          invoiceUrl = parcel.readString()!!,
          amountNet = Amount.CREATOR.createFromParcel(parcel),
          amountVat = Amount.CREATOR.createFromParcel(parcel)
      )
    }

    /**
     * Returns an all-null array of the requested size for the Parcelable framework.
     */
    override fun newArray(size: Int): Array<SpecialPayment?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SpecialPayment> = Creator()
  }
}
