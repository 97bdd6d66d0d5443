/*
 * Handles the registration deeplink when isCompact is false: it reads country, language, link
 * type, promo code and campaign data from the link, records two analytics events and opens the
 * registration screen with that payload.
 */
package deeplink

import android.net.Uri
import scopes.Injectable
import authentication.ui.RegistrationDeepLinkPayload
import authentication.ui.RegistrationPromoCode
import app.config.AnalyticsTracker
import app.config.VehicleDetailsSource
import navigation2.Navigator2
import prebooking4.MarketingCampaignData
import java.util.Locale

@Injectable
class RegistrationDeeplink(
    private val userAccountManager: VehicleDetailsSource,
    private val analytics: AnalyticsTracker,
    private val screenFlow: Navigator2,
) : DeeplinkHandler {

    /**
     * Runs the action only when isCompact is false; the check is made at call time, not when the
     * handler is registered.
     */
    private fun runIfLoggedOut(action: () -> Unit) {
        if (!userAccountManager.isCompact) {
            action()
        }
    }

    override fun registerHandlers(registrar: DeeplinkHandler.Registrar) {
        registrar.registerKey(DeeplinkKey.REGISTRATION) { _, intent ->
            runIfLoggedOut {
                parseRegistrationLink(intent.data)
            }
        }
    }

    private fun parseRegistrationLink(data: Uri?) {
        // Each part is null when missing or invalid; for a path /de/de/signup the country de
        // passes as DE, the language de passes and the link type is signup, while a language DE
        // would fail the case-sensitive check.
        val countryCode = data?.pathSegments?.getOrNull(0)?.takeIf { Locale.getISOCountries().contains(it.uppercase()) }
        val languageCode = data?.pathSegments?.getOrNull(1)?.takeIf { Locale.getISOLanguages().contains(it) }
        val linkType = data?.pathSegments?.getOrNull(2)
        // A promo code needs a valid country: with pc=ABC and country de it becomes
        // RegistrationPromoCode(ABC, de); without a country the pc value is dropped.
        val promoCode = if (countryCode != null && data != null) {
            data.getQueryParameter("pc")?.let { RegistrationPromoCode(it, countryCode) }
        } else null
        val marketingCampaignData = data?.let { MarketingCampaignData.fromUri(it) }
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.MapLoaded)
        openRegistration(
            RegistrationDeepLinkPayload(countryCode, languageCode, linkType, promoCode, marketingCampaignData),
        )
    }

    private fun openRegistration(deepLinkPayload: RegistrationDeepLinkPayload) {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.SensorTested)
        screenFlow.launch(Navigator2.Destination.Registration(deepLinkPayload))
    }
}
