/*
 * Response payload that pairs the meta block with the attributes. Both are required.
 */
package com.prironia.rental.sca.data

internal data class CreatePreauthorizationResponseDto(
    val meta: CreatePreauthorizationMetaDto,
    val attributes: CreatePreauthorizationAttributesDto
)
