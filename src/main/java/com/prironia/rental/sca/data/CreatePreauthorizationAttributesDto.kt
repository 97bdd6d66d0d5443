/*
 * Response attributes of a created preauthorization. The optional failure_reason value maps to
 * failureReasonLocalized.
 */
package com.prironia.rental.sca.data

import com.squareup.moshi.f

internal data class CreatePreauthorizationAttributesDto(
    val id: Int,
    val status: String,
    @f(name = "failure_reason") val failureReasonLocalized: String?
)
