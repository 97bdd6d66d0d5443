/*
 * Holds a purpose decision by id, with nullable consent and legitimate-interest flags.
 */
package app.consent

data class TCFUserDecisionOnPurpose(
    override val id: Int,
    override val consent: Boolean?,
    override val legitimateInterestConsent: Boolean?,
) : ConsentDecision, LegitimateInterestDecision
