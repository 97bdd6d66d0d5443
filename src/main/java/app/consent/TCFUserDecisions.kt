/*
 * Groups a user's decisions by kind; the three TCF lists may be null, while ad-tech decisions
 * default to an empty list.
 */
package app.consent

data class TCFUserDecisions(
    val purposes: List<TCFUserDecisionOnPurpose>?,
    val specialFeatures: List<TCFUserDecisionOnSpecialFeature>?,
    val vendors: List<TCFUserDecisionOnVendor>?,
    val adTechProviders: List<AdTechProviderDecision> = emptyList()
)
