/*
 * Rebuilds a LegalEntity from a Parcel by reading the id first, then handing the rest to Country's
 * creator, matching writeToParcel's order.
 */
package com.prironia.location.legalentities

import android.os.Parcel
import android.os.Parcelable
import com.prironia.location.countries.Country

internal class LegalEntityParcelCreator : Parcelable.Creator<LegalEntity> {
    override fun createFromParcel(parcel: Parcel) = LegalEntity(parcel.readInt(), Country.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int) = arrayOfNulls<LegalEntity>(size)
}
