/*
 * Outer response wrapper whose body field holds the personal data fields.
 */
package com.prironia.account.display.data.dto

data class PersonalDataResponseDto(
    val body: PersonalDataDto
)
