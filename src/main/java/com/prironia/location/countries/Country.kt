package com.prironia.location.countries

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a

/**
 * Represents a country.
 *
 * @property countryCode the country code
 * @property currencyCode the currency code
 */
@Keep
@a
data class Country(val countryCode: String, val currencyCode: String) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Country> = CountryParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order; CountryParcelCreator reads them back in that same
     * order, so both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        out.writeString(currencyCode)
    }
}
