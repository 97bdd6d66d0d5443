/*
 * App-side model of a referral offer, built from the network response.
 */
package promo.referral

data class LanvoVexPromoCode(
    val sharingMessage: String,
    val userBenefits: List<Benefit>,
    val friendBenefits: List<Benefit>,
    val mustAcceptTerms: Boolean,
    val termsUrl: String,
    val isTncHidden: Boolean?
)
