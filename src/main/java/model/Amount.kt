/*
 * Holds a money value with its currency and renders it through AmountFormatter. It crosses a
 * Parcel as the double followed by the serialized Currency, and AmountCreator reads both back in
 * that same order.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.info.display.AmountFormatter
import java.util.Currency

@Keep
data class Amount(val value: Double, val currency: Currency) : Parcelable {

    override fun toString(): String {
        return AmountFormatter.formatCurrency(value, currency)
    }

    fun toStringWithPlus(): String {
        // Only strictly positive values get the "+ " prefix. For example, 5.0 becomes "+ " plus
        // the formatted text, while 0.0 and negatives print unchanged.
        return if (value > 0) "+ $this" else "$this"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(value)
        dest.writeSerializable(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Amount> = AmountCreator()
    }

    class AmountCreator : Parcelable.Creator<Amount> {
        override fun createFromParcel(source: Parcel): Amount {
            return Amount(source.readDouble(), source.readSerializable() as Currency)
        }

        override fun newArray(size: Int): Array<Amount?> {
            return arrayOfNulls(size)
        }
    }
}
