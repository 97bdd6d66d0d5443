/*
 * Requests a referral promo code from the backend and turns the response into the app's
 * LanvoVexPromoCode model. The request carries a language code taken from the locale label. The
 * call is passed through ApiCallLogger with a fixed tag. On success, the private mappers copy the
 * response fields and each benefit into app types.
 */
package promo.referral

import app.info.display.LocaleHelper
import app.config.ApiCallLogger
import io.reactivex.rxjava3.core.Single
import lanvoVex.data.PromoRequestBodyDto
import lanvoVex.data.dto.BenefitDto
import lanvoVex.data.dto.LanvoVexResponseDto
import javax.inject.Singleton
import java.util.Locale

@Singleton
class LanvoVexRepository(
    private val api: LanvoVexApi,
    private val backend: ApiCallLogger,
    private val localeProvider: LocaleHelper
) {

    fun fetchPromoCode(): Single<LanvoVexPromoCode> {
        // The language is the locale's upper-case label lowercased with the device's default
        // locale. For example, a label of "EN" is sent as "en".
        val lang = localeProvider.getUpperCaseLabel().lowercase(Locale.getDefault())
        return backend
            .logSingleTag(
                api.createReferralCode(PromoRequestBodyDto(lang)),
                "FriendsReferralApiClient.requestLanvoVexCode"
            )
            .map { it.toPromoCode() }
    }

    companion object {

        /**
         * The two benefit lists map item by item in their original order, and an empty list stays
         * empty. The three terms fields all come from the one termsAndConditions object.
         */
        private fun LanvoVexResponseDto.toPromoCode(): LanvoVexPromoCode {
            return LanvoVexPromoCode(
                sharingMessage = sharingMessage,
                userBenefits = customerBonus.map { it.toBenefit() },
                friendBenefits = friendBonus.map { it.toBenefit() },
                mustAcceptTerms = termsAndConditions.activeOptIn,
                termsUrl = termsAndConditions.version,
                isTncHidden = termsAndConditions.hideTncInfo
            )
        }

        private fun BenefitDto.toBenefit(): Benefit {
            return Benefit(title, description)
        }
    }
}
