/*
 * Holds the role list nested in the JWT payload. The list itself may be null.
 */
package com.prironia.account.notifications.dto.jwt

import androidx.annotation.Keep

@Keep
data class JwtRealmAccess(
    val roles: List<String>?
)
