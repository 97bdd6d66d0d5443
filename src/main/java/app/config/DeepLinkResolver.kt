/*
 * Defines how an in-app Destination becomes a link, either as an Android Uri, as a String URL, or
 * starting from a Uri.Builder to assemble one by hand. Destination is a sealed interface, so every
 * linkable target is one of its nested cases. Fixed screens are parameterless objects, and the
 * others are data classes that carry the values their link needs, such as a location, country code
 * or legal entity. Because the hierarchy is sealed, an exhaustive when over Destination must
 * handle every case declared here.
 */
package app.config

import android.net.Uri
import authentication.ui.RegistrationPromoCode
import credits.ui.webviews.WebviewType
import java.util.Locale
import location.countries.Country
import location.legalentities.LegalEntity
import model.Location
import prebooking4.MarketingCampaignData
import rx.model.Optional
import altavan.provider.stations.data.RentalPriviVan
import vehicle.Engine

interface DeepLinkResolver {
    fun newUriBuilder(): Uri.Builder
    fun buildUri(target: Destination): Uri
    fun buildUrl(target: Destination): String

    sealed interface Destination {
        object Splash : Destination

        object Welcome : Destination

        data class GlobalTerms(val legalEntity: LegalEntity) : Destination

        /**
         * Unlike GlobalTerms, the legal entity here is wrapped in Optional, so a privacy link can
         * be requested with an empty value instead of one.
         */
        data class Privacy(val legalEntity: Optional<LegalEntity>) : Destination

        object Dashboard : Destination

        object Favorites : Destination

        data class Login(val location: Optional<Location>) : Destination

        /**
         * Every field defaults to null, so Registration() with no arguments is a valid destination
         * and callers set only the parts they know.
         */
        data class Registration(
            val countryCode: String? = null,
            val language: String? = null,
            val city: String? = null,

            val promoCode: RegistrationPromoCode? = null,

            val marketingData: MarketingCampaignData? = null,
        ) : Destination

        object Profile : Destination

        data class HowToCharge(
            val location: Location,
            val buildSeriesId: String,
        ) : Destination

        data class HowToUnplug(
            val location: Location,
            val buildSeriesId: String,
        ) : Destination

        data class FuelingInfo(
            val booking: RentalPriviVan,
            val type: Engine,
        ) : Destination

        /**
         * Here a missing legal entity is passed as null rather than as an empty Optional.
         */
        data class ContactUs(
            val legalEntity: LegalEntity?,
            val isInfoRequest: Boolean
        ) : Destination

        data class VelmetroRefund(
            val country: Country?,
            val rentalId: String,
        ) : Destination

        data class Prebooking(
            val country: Optional<Country>,
            val location: Location,
            val customerId: Int,
            val marketingData: MarketingCampaignData?,
        ) : Destination

        /**
         * The login state and app version are plain values, so the caller must supply the current
         * ones when it creates this destination.
         */
        data class F2MRent(
            val location: Optional<Location>,
            val appVersion: String,
            val userIsLoggedIn: Boolean
        ) : Destination

        object Landing: Destination

        data class ReggieOnboarding(val countryCode: String) : Destination

        object Checkout : Destination

        data class PersonalDetails(val locale: Locale) : Destination

        data class PriviVan(
            val currentLocation: String,
            val stationId: String,
            val fromDate: String,
            val toDate: String,
            val locationId: Long,
        ) : Destination

        data class PassSubscription(
            val countryCode: String
        ) : Destination

        data class DriverLicenseValidation(
            val country: Country?
        ) : Destination

        data class Icon(
            val identifier: String
        ) : Destination

        data class Faq(val countryCode: String) : Destination

        data class HowToGetCredit(
            val countryCode: String,
            val webviewType: WebviewType
        ) : Destination
    }
}
