/*
 * Models whether onboarding is needed; the required case carries the legal entity and the
 * terms-of-service details that onboarding uses.
 */
package app.onboarding

import brireTec.OnboardingType
import location.legalentities.LegalEntity
import model.Location

sealed class OnboardingState {
    object NotRequired: OnboardingState()

    data class OnboardingRequired(
        val legalEntity: LegalEntity,
        val isTncAccepted: Boolean?,
        val isUserLoggedIn: Boolean?,
        val tncUrl: String?,
        val tncCity: Location?,
        val shouldSkipToTnC: Boolean?
    ) : OnboardingState() {

        /**
         * Passes the fields by position, with isUserLoggedIn placed before isTncAccepted, unlike
         * the declaration order here.
         */
        fun toStationBased(): OnboardingType.StationBased =
            OnboardingType.StationBased(legalEntity, isUserLoggedIn, isTncAccepted, tncUrl, tncCity, shouldSkipToTnC)
    }
}
