/*
 * Lists accepted legal entity terms as Ints, so unlike AcceptedTerms' Set, it keeps both order and
 * duplicates.
 */
package tnc.data.dto

data class AcceptedTermsBodyDto(
    val acceptedLegalEntityTerms: List<Int>
)
