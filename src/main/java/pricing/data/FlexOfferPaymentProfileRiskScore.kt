/*
 * Ranks payment profile risk, and fromName maps null or unrecognized names to UNKNOWN.
 */
package pricing.data

enum class FlexOfferPaymentProfileRiskScore {
    LOW, MEDIUM, UNKNOWN;

    companion object {
        fun fromName(riskScore: String?) =
            entries.firstOrNull { it.name == riskScore } ?: UNKNOWN
    }
}
