package app.consent

/**
 * Adds a separate legitimate interest choice, which may also be null.
 */
sealed interface LegitimateInterestDecision : ConsentDecision {

    /**
     * The consent decision for the legitimate interest of the [TCFUserDecisionOnPurpose] or
     * [TCFUserDecisionOnVendor].
     */
    val legitimateInterestConsent: Boolean?
}
