/*
 * Moshi shape of the personal data JSON; the keys login and language map to username and
 * preferredLanguage, and only username and email may be null.
 */
package com.prironia.account.display.data.dto

import com.squareup.moshi.Json

data class PersonalDataDto(
    @Json(name = "login")
    val username: String?,
    val firstName: String,
    val lastName: String,
    val addressStreet: String,
    val addressZipCode: String,
    val addressCity: String,
    val mobilePhone: String,
    val email: String?,
    @Json(name = "language")
    val preferredLanguage: String
)
