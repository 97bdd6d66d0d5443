package tnc.data.model

/**
 * Model class holding the user's accepted terms and conditions
 */
data class AcceptedTerms(
    val terms: Set<Int>
)
