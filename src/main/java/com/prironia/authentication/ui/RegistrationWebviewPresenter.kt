/*
 * Builds the registration web page URL and pushes it to the view each time the current city is
 * observed. onStart reads the deep link payload once and subscribes to the city repository. For
 * each city value, buildUrl combines the environment, trusted device identifier, app language and
 * city country with the payload's promo code and campaign data, and the view gets a LoadUrl state.
 * The subscription is kept in disposable, so onStart must run before unsubscribe.
 */
package com.prironia.authentication.ui

import android.net.Uri
import sysalio.velbetia.sdk.city.CurrentCityRepository
import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.locale.LocaleProvider
import sysalio.velbetia.sdk.registration.RegistrationWebviewState
import sysalio.velbetia.sdk.registration.RegistrationWebviewView
import com.prironia.communication.api.authenticated.DeviceIdProvider
import com.prironia.deeplink.MarketingCampaignData
import com.prironia.rx.observers.subscribeObservableStrictly
import java.util.Locale

class RegistrationWebviewPresenter(
        private val currentCityRepository: CurrentCityRepository,
        private val deviceIdProvider: a<DeviceIdProvider>,
        private val currentEnvironment: a<Environment>,
        private val localeProvider: LocaleProvider,
        private val mainThread: u
) {

    /**
     * Set only in onStart; because it is lateinit, calling unsubscribe first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: sysalio.velbetia.sdk.j40.b

    fun onStart(view: RegistrationWebviewView) {
        // Read once before subscribing, so every URL this subscription builds carries the same
        // promo code and campaign data.
        val payload = view.getDeepLinkPayload()

        disposable = currentCityRepository
                .observableGet()
                .g0()
                .G(mainThread)
                .subscribeObservableStrictly {
                    val env = currentEnvironment.get()
                    val uid = deviceIdProvider.get().trustedDeviceIdentifier
                    val appLanguage = localeProvider.appLanguage
                    // Null when the city or any field along the chain is missing; buildUrl then
                    // uses the default locale's country unless the promo code supplies one.
                    val country = it?.value?.country?.countryCode
                    val url = buildUrl(env, uid, appLanguage, country, payload?.promoCode, payload?.marketingCampaignData)
                    view.updateState(RegistrationWebviewState.LoadUrl(url))
                }
    }

    fun unsubscribe() {
        disposable.dispose()
    }

    companion object {
        fun buildUrl(environment: Environment,
                     trustedDeviceIdentifier: String,
                     appLanguage: String,
                     countryCode: String?,
                     promoCode: RegistrationPromoCode?,
                     data: MarketingCampaignData?): String {
            // The promo code's country wins over the current city's; the device locale is the last fallback
            val country = promoCode?.validCountry ?: (countryCode ?: Locale.getDefault().country)
            val urlBuilder = Uri.Builder()
                    .scheme(environment.scheme)
                    .authority(environment.authority)
                    .appendPath(country.lowercase(Locale.getDefault()))
                    .appendPath(appLanguage.lowercase(Locale.getDefault()))
                    .appendPath("registration")
                    .appendPath("personal-data")
                    .appendQueryParameter("sn-device-id", trustedDeviceIdentifier)
                    .appendQueryParameter("appweb", "app-traffic-to-website")
                    .appendQueryParameter("cid", "c2g_app")
                    .appendQueryParameter("auth-callback", "true")
                    .appendQueryParameter("client_id", "android_2fa")

            // The pc parameter appears only when a promo code is present; the campaign data then
            // appends its own entries to the same builder.
            promoCode?.let { urlBuilder.appendQueryParameter("pc", it.promoCode) }
            data?.appendTo(urlBuilder)

            return urlBuilder.build().toString()
        }
    }
}
