/*
 * Registration payload: token, platform and a duplicate-free set of topics.
 */
package com.prironia.push.data

import androidx.annotation.Keep

@Keep
data class RegistrationRequestDto(val token: String, val platform: String, val topics: Set<String>)
