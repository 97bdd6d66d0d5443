/*
 * Request body for creating a preauthorization. Its type defaults to preauthorizations unless the
 * caller passes a different value.
 */
package com.prironia.rental.sca.data

internal data class CreatePreauthorizationRequestDto(
    val type: String = DEFAULT_TYPE,
    val attributes: CreatePreauthorizationRequestAttributesDto
) {
    private companion object {
        private const val DEFAULT_TYPE = "preauthorizations"
    }
}
