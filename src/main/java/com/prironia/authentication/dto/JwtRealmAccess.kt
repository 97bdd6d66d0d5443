/*
 * Realm access claim holding an optional list of role names.
 */
package com.prironia.authentication.dto

import androidx.annotation.Keep

@Keep
data class JwtRealmAccess(val roles: List<String>?)
