/*
 * Lists vehicle brands, each with an optional name string and an icon drawable. A brand is written
 * to a parcel as these two resource ids rather than as its ordinal. createFromParcel looks the
 * pair back up among the constants, so each brand needs its own pair of ids.
 */
package com.prironia.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.prironia.R
import java.io.Serializable

enum class Brand(@StringRes val brandNameResId: Int?, @JvmField @DrawableRes val iconDrawableResId: Int) : Parcelable, Serializable {

    UNKNOWN(null, R.drawable.ic_location), SMART(R.string.vehicle_brand_title_smart, R.drawable.ic_smart), MERCEDES(R.string.vehicle_brand_title_mercedes_benz, R.drawable.ic_mercedes),
    MINI(R.string.vehicle_brand_title_mini, R.drawable.ic_mini), BMW(R.string.vehicle_brand_title_bmw, R.drawable.ic_bmw);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(brandNameResId)
        parcel.writeInt(iconDrawableResId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Brand> {

        val values = Brand.values()

        override fun createFromParcel(parcel: Parcel): Brand {
            // readValue can return null, which matches UNKNOWN because UNKNOWN has no name
            // resource.
            val brandNameResId = parcel.readValue(Int::class.java.classLoader) as? Int
            val iconDrawableResId = parcel.readInt()
            // A pair that matches no constant becomes UNKNOWN instead of failing.
            return values.firstOrNull { it.brandNameResId == brandNameResId && it.iconDrawableResId == iconDrawableResId } ?: Brand.UNKNOWN
        }

        override fun newArray(size: Int): Array<Brand?> = arrayOfNulls(size)
    }
}
