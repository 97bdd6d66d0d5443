package app.onboarding

import app.config.DeepLinkResolver
import io.reactivex.rxjava3.functions.Function5
import model.Location

/**
 * The onboarding state of a station-based city: needed until the user has seen its onboarding and
 * accepted its legal entity's terms, and only where a station of the city has no company of its
 * own. Once seen, the onboarding goes straight to the terms.
 */
class OnboardingStateCombiner(
    private val city: Location,
    private val environment: DeepLinkResolver
) : Function5<Boolean, Boolean, Boolean, Boolean, Location, OnboardingState> {

    override fun apply(
        isShown: Boolean,
        isTncAccepted: Boolean,
        hasRentalStations: Boolean,
        isUserLoggedIn: Boolean,
        newLocation: Location
    ): OnboardingState {
        if (!hasRentalStations || (isShown && isTncAccepted)) return OnboardingState.NotRequired
        return OnboardingState.OnboardingRequired(
            legalEntity = city.legalEntity,
            isTncAccepted = isTncAccepted,
            isUserLoggedIn = isUserLoggedIn,
            tncUrl = environment.buildUrl(DeepLinkResolver.Destination.GlobalTerms(city.legalEntity)),
            tncCity = city,
            shouldSkipToTnC = isShown
        )
    }
}
