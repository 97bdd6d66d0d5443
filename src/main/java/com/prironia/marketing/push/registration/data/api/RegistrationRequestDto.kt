/*
 * Carries the user id, channel id and qualifier for a registration request; all three are
 * required.
 */
package com.prironia.marketing.push.registration.data.api

import androidx.annotation.Keep

@Keep
data class RegistrationRequestDto(

        val ibmUserId: String,

        val ibmChannelId: String,

        val qualifier: String
)
