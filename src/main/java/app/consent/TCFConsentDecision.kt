/*
 * Holds nullable consent and legitimate-interest flags for an id; the constructor lists consent
 * before id.
 */
package app.consent

data class TCFConsentDecision(
    override val consent: Boolean?,
    override val id: Int,
    override val legitimateInterestConsent: Boolean?
) : LegitimateInterestDecision
