/*
 * Holds a special-feature decision by id, with only a nullable consent flag.
 */
package app.consent

data class TCFUserDecisionOnSpecialFeature(
    override val id: Int,
    override val consent: Boolean?,
) : ConsentDecision
