/*
 * Envelope that nests the preauthorization request under a single data field.
 */
package rental.preauth.data

data class CreatePreauthorizationRequestWrapperDto(
    val data: CreatePreauthorizationRequestDto,
)
