/*
 * Pairs a legal id with a Country and carries both through a Parcel: the id int is written first,
 * then the Country's own fields. createFromParcel must read them back in that same order. Outside
 * parceling, the id picks the string resource for the localized country name. Ids with no entry in
 * countryString fall back to the resource used for id 10.
 */
package location.legalentities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import core.models.R
import location.countries.Country

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class LegalEntity(
    val id: Int,
    val country: Country,
) : Parcelable {

    /*
    * Locate the localized string to show the country name
    * */
    fun toLocalizedCountry(): Int {
        // An unknown id such as 999 is not in countryString, so it shows the country of the id-10
        // entry.
        return countryString[id] ?: R.string.legal_entity_country_10
    }

    companion object {
        /**
         * The legal entities' names by id (the credit records screen's subtitle).
         */
        fun nameResIds(): Map<Int, Int> = HardCodedLegalEntities.stringResByLegalId

        @JvmField
        val CREATOR: Parcelable.Creator<LegalEntity> = object : Parcelable.Creator<LegalEntity> {
            // Reads the id first, then the Country, matching the write order in writeToParcel.
            override fun createFromParcel(parcel: Parcel) = LegalEntity(
                id = parcel.readInt(),
                country = Country.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<LegalEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Covers the same eight legal ids as HardCodedLegalEntities.stringResByLegalId. An id
         * added there without an entry here gets the fallback in toLocalizedCountry.
         */
        val countryString: HashMap<Int, Int> = hashMapOf(
            HardCodedLegalEntities.FREE2MOVE_NL.legalId to R.string.legal_entity_country_1,
            HardCodedLegalEntities.CAR2GO_AT.legalId to R.string.legal_entity_country_2,
            HardCodedLegalEntities.OGOTRAC_FR.legalId to R.string.legal_entity_country_3,
            HardCodedLegalEntities.SHARE_NOW_DE.legalId to R.string.legal_entity_country_10,
            HardCodedLegalEntities.CAR2GO_IT.legalId to R.string.legal_entity_country_20,
            HardCodedLegalEntities.CAR2GO_ES.legalId to R.string.legal_entity_country_23,
            HardCodedLegalEntities.WUDDI_DE.legalId to R.string.legal_entity_country_38,
            HardCodedLegalEntities.F2M_NA.legalId to R.string.legal_entity_country_106,
        )
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        country.writeToParcel(parcel, flags)
    }
}
