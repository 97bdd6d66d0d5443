/*
 * One bonus entry, a title and description, in the response lists.
 */
package com.prironia.lanvoVex.data.dto

data class BenefitDto(
    val title: String,
    val description: String
)
