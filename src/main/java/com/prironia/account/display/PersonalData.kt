/*
 * Holds a user's personal details and an optional map position, and builds display strings from
 * them on each read.
 */
package com.prironia.account.display

import androidx.annotation.Keep
import com.prironia.maps.model.LatLng

@Keep
data class PersonalData(
    val username: String?,
    val firstName: String,
    val lastName: String,
    val addressStreet: String,
    val addressZipCode: String,
    val addressCity: String,
    val mobilePhone: String,
    val email: String?,
    val language: String,
    val addressLatLng: LatLng? = null
) {
    /**
     * Wraps the username in double quotes; a null username gives the quoted text null.
     */
    val userAlias: String
        get() = "\"$username\""

    val userFullName: String
        get() = "$firstName $lastName"

    val userAddress: String
        get() = "$addressStreet, $addressZipCode $addressCity"
}
