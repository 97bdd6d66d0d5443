/*
 * Holds a vendor decision by id, with nullable consent and legitimate-interest flags.
 */
package app.consent

data class TCFUserDecisionOnVendor(
    override val id: Int,
    override val consent: Boolean?,
    override val legitimateInterestConsent: Boolean?
) : ConsentDecision, LegitimateInterestDecision
