/*
 * Moshi model of a JWT access payload that maps claim names to fields, with a case-insensitive
 * role check over the realm roles.
 */
package com.prironia.authentication.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.util.Locale

@Keep
data class JwtAuthPayload(
    @Json(name = "realm_access")
    val realmAccess: JwtRealmAccess?,

    @Json(name = "person_id")
    val customerId: Int?,

    @Json(name = "uuid")
    val customerUuid: String,

    @Json(name = "sub")
    val driverUuid: String,

    @Json(name = "azp")
    val authorizedParty: String?,

    @Json(name = "legal_entity")
    val legalEntityId: Int
) {

    /**
     * Both sides are lowercased with the default locale, so "Admin" matches "admin"; a null
     * realmAccess or null roles list yields false.
     */
    fun hasRole(role: String) =
        realmAccess?.roles?.map { it.toLowerCase(Locale.getDefault()) }
            ?.contains(role.toLowerCase(Locale.getDefault())) ?: false
}
