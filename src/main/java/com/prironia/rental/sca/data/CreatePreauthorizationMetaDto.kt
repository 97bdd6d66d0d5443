/*
 * Meta block of a preauthorization response, holding an authentication_link that may be null.
 */
package com.prironia.rental.sca.data

import com.squareup.moshi.f

internal data class CreatePreauthorizationMetaDto(
    @f(name = "authentication_link") val authenticationLink: String?
)
