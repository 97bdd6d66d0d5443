package registration

import app.config.DeepLinkResolver
import app.config.DeepLinkResolver.Destination.Registration
import authentication.ui.RegistrationDeepLinkPayload
import authentication.ui.WebViewCommand
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import locationstorage.CurrentLocationStorage

/**
 * The registration page of the current city, prefilled with what the deep link that opened it
 * carries; the promo code's country wins over the link's, the city's and the device's.
 */
class RegistrationInteractor(
    private val currentLocationStorage: CurrentLocationStorage,
    private val deepLinkResolver: DeepLinkResolver,
) {
    private var deepLinkPayload: RegistrationDeepLinkPayload? = null

    fun handleDeepLink(deepLinkPayload: RegistrationDeepLinkPayload?) {
        this.deepLinkPayload = deepLinkPayload
    }

    fun commands(): Observable<WebViewCommand.ShowWebView> = currentLocationStorage.observableGet().map { location ->
        val payload = deepLinkPayload
        val country = payload?.promoCode?.validCountry ?: payload?.country ?: location.value?.country?.countryCode
            ?: Locale.getDefault().country
        WebViewCommand.ShowWebView(
            deepLinkResolver.buildUrl(
                Registration(country, payload?.lang, payload?.city, payload?.promoCode, payload?.marketingCampaignData),
            ),
        )
    }
}
