/*
 * Rebuilds a Country from a Parcel, reading country code then currency code, the order
 * writeToParcel writes them.
 */
package com.prironia.location.countries

import android.os.Parcel
import android.os.Parcelable

internal class CountryParcelCreator : Parcelable.Creator<Country> {
    override fun createFromParcel(parcel: Parcel) = Country(parcel.readString()!!, parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<Country>(size)
}
