/*
 * Stores a user's profile fields and derives display strings for the address, the alias and the
 * full name; @Keep shields the class from code shrinking.
 */
package account

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng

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

    val userAddress: String
        get() {
            // Skips blank parts, e.g. street "Main 1", zip "1000", city "" gives "Main 1, 1000 "
            // with its trailing space, and all-blank fields give "".
            val sAddress = StringBuilder()
            if (!addressStreet.isBlank())
                sAddress.append(addressStreet + ", ")
            if (!addressZipCode.isBlank()) sAddress.append(addressZipCode + " ")
            if (!addressCity.isBlank()) sAddress.append(addressCity)
            return sAddress.toString()

        }

    /**
     * A null username is concatenated as the text null, giving "\"null\"".
     */
    val userAlias: String
        get() = "\"" + username + "\""

    /**
     * Always inserts one space, even when a name part is empty.
     */
    val userFullName: String
        get() = firstName + " " + lastName

}
