package com.prironia.location.legalentities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a
import com.prironia.location.countries.Country

/**
 * Represents a legal entity, including its id and the country.
 *
 * @property id the id of the legal entity
 * @property country the country of the legal entity
 */
@Keep
@a
data class LegalEntity(val id: Int, val country: Country) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LegalEntity> = LegalEntityParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the id first and then the country's fields inline, so the parcel holds int, string,
     * string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        country.writeToParcel(out, flags)
    }
}
