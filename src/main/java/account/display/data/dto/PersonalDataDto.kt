/*
 * Moshi-mapped personal data, where the JSON keys login and language fill username and
 * preferredLanguage. Only username and email may be null.
 */
package account.display.data.dto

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
    val preferredLanguage: String,
)
