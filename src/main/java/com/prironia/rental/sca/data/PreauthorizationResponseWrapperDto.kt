/*
 * Outer envelope that holds the preauthorization response under a data field.
 */
package com.prironia.rental.sca.data

internal data class PreauthorizationResponseWrapperDto(val data: CreatePreauthorizationResponseDto)
