/*
 * Wraps one PersonalDataDto in a body field, with data-class equality and copy.
 */
package account.display.data.dto

data class PersonalDataResponseDto(
    val body: PersonalDataDto
)
