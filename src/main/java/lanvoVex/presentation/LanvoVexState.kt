/*
 * Sealed set of states the referral interactor emits, so a when over it needs no else branch.
 */
package lanvoVex.presentation

import lanvoVex.domain.ReferralTermsState
import promo.referral.Benefit

sealed class LanvoVexState {
    object Loading : LanvoVexState()
    object Hidden : LanvoVexState()
    data class Show(
        val termsState: ReferralTermsState,
        val sharingMessage: String,
        val termsUrl: String,
        val userBenefits: List<Benefit>,
        val friendBenefits: List<Benefit>
    ) : LanvoVexState()
}
