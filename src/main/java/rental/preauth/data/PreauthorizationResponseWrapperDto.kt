/*
 * Envelope that nests the preauthorization response under a single data field.
 */
package rental.preauth.data

data class PreauthorizationResponseWrapperDto(
    val data: CreatePreauthorizationResponseDto,
)
