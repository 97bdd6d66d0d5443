package app.consent

/**
 * Shared shape of TCF decisions; a null consent means no decision was recorded.
 */
sealed interface ConsentDecision {

    /**
     * The unique identifier for the [TCFUserDecisionOnPurpose], [TCFUserDecisionOnVendor] or
     * [TCFUserDecisionOnSpecialFeature].
     */
    val id: Int

    /**
     * The consent decision for the [TCFUserDecisionOnPurpose], [TCFUserDecisionOnVendor] or
     * [TCFUserDecisionOnSpecialFeature].
     */
    val consent: Boolean?
}
