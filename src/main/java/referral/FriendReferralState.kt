package referral

import lanvoVex.domain.ReferralTermsState
import promo.referral.Benefit

/**
 * What the friend referral page shows: placeholders while the code loads, the login link for a
 * logged-out user, else the share code with its terms and both sides' benefits.
 */
sealed class FriendReferralState {
    object Loading : FriendReferralState()
    object LoggedOut : FriendReferralState()
    data class LoggedIn(
        val termsState: ReferralTermsState,
        val termsUrl: String,
        val shareCode: String,
        val myBenefits: List<Benefit>,
        val friendBenefits: List<Benefit>
    ) : FriendReferralState()
}
