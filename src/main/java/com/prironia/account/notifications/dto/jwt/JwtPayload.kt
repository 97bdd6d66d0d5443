/*
 * Gson-mapped claims of a decoded JWT, kept whole by @Keep, with a case-insensitive check against
 * the realm role list.
 */
package com.prironia.account.notifications.dto.jwt

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JwtPayload(
    @SerializedName("realm_access")
    val realmAccess: JwtRealmAccess?,
    @SerializedName("person_id")
    val driverId: String?,
    @SerializedName("sub")
    val driverUuid: String,
    @SerializedName("uuid")
    val customerUuid: String,
    @SerializedName("azp")
    val authorizedParty: String?,
    @SerializedName("legal_entity")
    val legalEntityId: Int
) {
    fun hasRole(role: String): Boolean {
        // A null realm access or null roles list gives false. Otherwise both sides are lowercased,
        // so roles ["Admin"] match hasRole("ADMIN").
        val roles = realmAccess?.roles?.map(String::toLowerCase) ?: return false
        return roles.contains(role.toLowerCase())
    }
}
