/*
 * Holds a user's profile and address fields, all optional except language, and builds display
 * strings from them.
 */
package com.prironia.model

import androidx.annotation.Keep
import com.prironia.maps.model.LatLng

@Keep
data class PersonalData(val username: String? = null,
                        val firstName: String? = null,
                        val lastName: String? = null,
                        val addressStreet: String? = null,
                        val addressZipCode: String? = null,
                        val addressCity: String? = null,
                        val mobilePhone: String? = null,
                        val email: String? = null,
                        val addressCountryIsoCode: String? = null,
                        val addressProvinceIsoCode: String? = null,
                        val addressLatLng: LatLng? = null,
                        val language: String) {

    /**
     * Null parts appear as the text "null", so a missing street gives "null, <zip> <city>".
     */
    val userAddress: String
        get() = "$addressStreet, $addressZipCode $addressCity"

    /**
     * Puts the username inside double quotes; a null username gives "\"null\"".
     */
    val userAlias: String
        get() = "\"$username\""

    val userFullName: String
        get() = "$firstName $lastName"
}
