/*
 * Terms-and-conditions block of the response, and hideTncInfo may be null.
 */
package com.prironia.lanvoVex.data.dto

data class TermsAndConditionsDto(
    val hideTncInfo: Boolean?,
    val activeOptIn: Boolean,
    val version: String
)
