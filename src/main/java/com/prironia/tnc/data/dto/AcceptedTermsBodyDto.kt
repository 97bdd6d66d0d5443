/*
 * Request body listing, as integers, the legal-entity term IDs a user has accepted.
 */
package com.prironia.tnc.data.dto

data class AcceptedTermsBodyDto(
    val acceptedLegalEntityTerms: List<Int>
)
