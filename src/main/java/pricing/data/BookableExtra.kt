/*
 * Describes one bookable extra with its name, texts, icon and price, and makes it Parcelable by
 * hand. writeToParcel and createFromParcel must use the same field order: id, name, description, a
 * count followed by that many body texts, the icon's enum name, and then the price. A field added
 * to one method must be placed at the same position in the other.
 */
package pricing.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import model.Amount
import rental.tordavan.extras.data.ExtrasBodyText

@Keep
data class BookableExtra(
    val id: Int,
    val name: String,
    val description: String,
    val longDescription: List<ExtrasBodyText>,
    val icon: Icon,
    val price: Amount
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookableExtra> {
            override fun createFromParcel(parcel: Parcel) =
                BookableExtra(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    (0 until parcel.readInt()).map { parcel.readParcelable<ExtrasBodyText>(
                        BookableExtra::class.java.classLoader
                    ) } as List<ExtrasBodyText>,
                    Icon.valueOf(parcel.readString()!!),
                    Amount.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<BookableExtra?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeString(name)
            writeString(description)
            writeInt(longDescription.size)
            longDescription.forEach { writeParcelable(it, flags) }
            // The icon is stored by name, so reordering the Icon constants does not change how it
            // is read back.
            writeString(icon.name)
            price.writeToParcel(this, flags)
        }
    }
}
