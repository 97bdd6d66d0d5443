/*
 * Maps the JSON claims of an access token onto typed properties through Moshi names, and answers
 * role checks against the nested realm roles.
 */
package authentication.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json

import java.util.Locale

@Keep
data class JwtAuthPayload(
    @Json(name = "realm_access") val realmAccess: JwtRealmAccess?,
    @Json(name = "person_id") val customerId: Int?,
    @Json(name = "uuid") val customerUuid: String,
    @Json(name = "sub") val driverUuid: String,
    @Json(name = "azp") val authorizedParty: String?,
    @Json(name = "legal_entity") val legalEntityId: Int
) {


    /**
     * Checks if a role exists in the realm access. Ignores case.
     */
    fun hasRole(role: String): Boolean {
        // A null realmAccess or a null roles list gives false; roles ["Admin"] with role "ADMIN"
        // match because both become "admin".
        return (realmAccess?.roles
            ?.map { it.lowercase(Locale.getDefault()) }
            ?.contains(role.lowercase(Locale.getDefault()))
            ?: false)
    }
}
