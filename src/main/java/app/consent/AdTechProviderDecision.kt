/*
 * Holds one ad-tech provider's id with a consent flag that cannot be null.
 */
package app.consent

data class AdTechProviderDecision(
    val id: Int,
    val consent: Boolean
)
