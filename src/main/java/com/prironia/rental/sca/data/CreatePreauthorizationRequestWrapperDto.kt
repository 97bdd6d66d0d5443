/*
 * Outer envelope that places the create request under a data field.
 */
package com.prironia.rental.sca.data

internal data class CreatePreauthorizationRequestWrapperDto(val data: CreatePreauthorizationRequestDto)
