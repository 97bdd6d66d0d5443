/*
 * Turns each DeepLinkResolver.Destination into a web URI for the app to open. buildUri switches on
 * the destination type and starts from one of three builders that differ only in host (website,
 * app CDN, white-label), all taking the scheme from the injected Environment. It then appends path
 * segments, query parameters or a fragment, and buildUrl renders the result as a string. Language
 * and country pieces come from LocaleHelper through small helpers. Country codes fall back to the
 * default locale's country when a destination carries none, and the device label is read from the
 * lazy VehicleLabel only in the Login and Registration branches.
 */
package app.weblinks

import android.net.Uri
import app.config.DeepLinkResolver
import app.config.DeepLinkResolver.Destination
import app.config.DeepLinkResolver.Destination.*
import app.config.VehicleLabel
import app.info.display.LocaleHelper
import location.countries.Country
import location.legalentities.HardCodedLegalEntities
import location.legalentities.LegalEntity
import model.Location
import prebooking4.MarketingCampaignData
import rx.model.Optional
import altavan.provider.stations.data.RentalPriviVan
import vehicle.Engine

/**
 * device is a dagger.Lazy, so the VehicleLabel is resolved at most once, on its first get();
 * localeProvider is queried anew on every build rather than cached here.
 */
class WebLinkBuilder(private val environment: Environment, private val localeProvider: LocaleHelper, private val device: dagger.Lazy<VehicleLabel>) :
    DeepLinkResolver {

    /**
     * Each branch returns a Uri.Builder that is built once at the end. A trailing appendPath("")
     * adds a final slash, so Faq with country code "DE" and label "EN" gives
     * <scheme>://<websiteHost>/de/en/faq/. Branches carrying their own country code (Faq,
     * PassSubscription, HowToGetCredit) lowercase it, while Privacy and Prebooking fall back to
     * the default locale's country when the optional is empty.
     */
    override fun buildUri(target: Destination): Uri {
        // In PriviVan the order matters: encodedQuery sets the raw fromDate/toDate query, and the
        // later appendQueryParameter adds locationId after it. Icon uses path(), which sets the
        // whole path from one string instead of appending segments. In ContactUs, a missing legal
        // entity gives legalEntityId=-1 and, because toString is called on a nullable, the literal
        // text "null" as countryCode. Welcome uses "de" as language segment only when languageCode
        // is "de", otherwise "en". Landing and PersonalDetails put their route in the fragment
        // after the /spa/ path.
        return (when (target) {
            is Landing -> newUriBuilder()
                .appendPath("spa")
                .appendPath("")
                .encodedFragment("/sn-webview/consents-update")

            is Welcome -> newUriBuilder()
                .appendPath("de")
                .appendPath(if (languageCode() != "de") "en" else "de")
                .appendPath("contract-termination")
                .appendPath("")

            is Dashboard -> authorityBuilder()
                .appendPath("fleetassets")
                .appendPath("vit")
                .appendQueryParameter("lang", languageCode())

            is Login -> newUriBuilder()
                .appendPath("customer")
                .appendPath("login")
                .appendPath("")
                .appendQueryParameter("locale", localeProvider.getDefaultLocale().toString())
                .appendQueryParameter("isoCountry", upperCountryCodeOf(target.location))
                .appendQueryParameter("sn-device-id", device.get().getLabel())
                .appendQueryParameter("client_id", "android_2fa")

            is Registration -> newUriBuilder()
                .appendPath("customer")
                .appendPath(target.countryCode?.lowercase())
                .appendPathIfNotNull(target.language)
                .appendPathIfNotNull(target.city)
                .appendPath("registration")
                .appendPath("personal-data")
                .appendQueryParameter("sn-device-id", device.get().getLabel())
                .appendQueryParameter("appweb", "app-traffic-to-website")
                .appendQueryParameter("cid", "c2g_app")
                .appendQueryParameter("auth-callback", "true")
                .appendQueryParameter("client_id", "android_2fa")
                .appendIfNotNull(target.promoCode) { appendQueryParameter("pc", it.promoCode) }
                .appendIfNotNull(target.marketingData)

            is Profile -> newUriBuilder()
                .appendPath("web")
                .appendPath("customer")
                .appendPath("loyalty-ui")
                .appendPath("")

            is DriverLicenseValidation -> newUriBuilder()
                .appendPath("web")
                .appendPath("customer")
                .appendPath("drivers-license-ui")
                .appendPath("")
                .appendQueryParameter("locale", languageCode() + "_" + countryCodeOrUpper(target.country))

            is PersonalDetails -> newUriBuilder()
                .appendPath("spa")
                .appendPath("")
                .appendQueryParameter("locale", target.locale.toString())
                .encodedFragment("sn-webview/personal-details")

            is Checkout -> authorityBuilder()
                .appendPath("billing")
                .appendPath("payment-profiles")
                .appendQueryParameter("lang", languageCode())

            is PassSubscription -> authorityBuilder()
                .appendPath("subscribe")
                .appendPath(target.countryCode.lowercase())
                .appendPath(systemLanguage())
                .appendPath("manage")
                .appendPath("")

            is Splash -> authorityBuilder()
                .appendPath("billing")
                .appendPath("open-items")
                .appendQueryParameter("lang", languageCode())
                .appendQueryParameter("is_poe", "true")

            is GlobalTerms -> {
                // The legal entity's country code is used twice: lowercased as the first path
                // segment, and unchanged as the key for the fragment name.
                val countryCode = target.legalEntity.country.countryCode
                // For example "IT" gives /it/<language>/global-terms#italy, and any code outside
                // the table gives #germany.
                val countryName = countryName(countryCode)
                newUriBuilder()
                    .appendPath(countryCode.lowercase())
                    .appendPath(systemLanguage())
                    .appendPath("global-terms")
                    .fragment(countryName)
            }

            is Faq -> newUriBuilder()
                .appendPath(target.countryCode.lowercase())
                .appendPath(languageCode())
                .appendPath("faq")
                .appendPath("")

            is Privacy -> newUriBuilder()
                .appendPath(legalEntityCountryCode(target.legalEntity))
                .appendPath(systemLanguage())
                .appendLegalPath(target.legalEntity)

            is HowToUnplug -> buildAppPath("howtounplug", target.location, target.buildSeriesId)

            is HowToCharge -> buildAppPath("howtocharge", target.location, target.buildSeriesId)

            is F2MRent -> fallbackBuilder()
                .appendEncodedPath("rent/")
                .appendQueryParameter("utm_source", "app")
                .appendQueryParameter("utm_medium", "Play Store")
                .appendQueryParameter("utm_campaign", target.appVersion)
                .appendQueryParameter("utm_term", if (target.userIsLoggedIn) "loggedIn" else "loggedOut")
                .appendQueryParameter("utm_content", locationIdOf(target.location).toString())

            is VelmetroRefund -> authorityBuilder()
                .appendPath("mops")
                .appendPath("fuelreimbursement_payout")
                .appendPath("index.html")
                .appendQueryParameter("locale", languageCode() + "_" + countryCodeOrUpper(target.country))
                .appendQueryParameter("rental_uuid", target.rentalId)

            is PriviVan -> authorityBuilder()
                .appendPath("rental")
                .appendPath("station-booking-ui")
                .appendPath(target.currentLocation.lowercase())
                .appendPath(languageCode())
                .appendPath("station")
                .appendPath(target.stationId)
                .appendPath("vehicles")
                .encodedQuery("fromDate=${target.fromDate}&toDate=${target.toDate}")
                .appendQueryParameter("locationId", target.locationId.toString())

            is ReggieOnboarding -> authorityBuilder()
                .appendPath("web")
                .appendPath("customer")
                .appendPath("onboarding")
                .appendPath("")
                .appendQueryParameter("locale", languageCode() + "_" + target.countryCode)

            is Prebooking -> newUriBuilder()
                .appendPath("prebook")
                .appendPath(countryCodeOrDefault(target.country))
                .appendPath(languageCode())
                .appendPath("webviews")
                .appendPath("ltcs")
                .appendQueryParameter("city_id", target.location.id.toString())
                .appendQueryParameter("request_id", target.customerId.toString())
                .appendIfNotNull(target.marketingData)

            is FuelingInfo -> newUriBuilder()
                .appendPath(stationCountryCode(target.booking))
                .appendPath(languageCode())
                .appendPath("")
                .also {
                    // Both engine types open the same page
                    when (target.type) {
                        Engine.COMBUSTION -> Unit
                        Engine.ELECTRIC -> Unit
                    }
                }

            is ContactUs -> authorityBuilder()
                .appendPath("mops")
                .appendPath("contact-us")
                .appendPath("index.html")
                .appendQueryParameter("locale", localeProvider.getDefaultLocale().toString())
                .appendQueryParameter("legalEntityId", (target.legalEntity?.id ?: -1).toString())
                .appendQueryParameter("countryCode", target.legalEntity?.country?.countryCode.toString())
                .appendIfNotNull(if (target.isInfoRequest) "infoRequest" else null) { appendQueryParameter("redirect", it) }

            is Favorites -> authorityBuilder()
                .appendPath("billing")
                .appendPath("invoices")
                .appendQueryParameter("lang", languageCode())

            is Icon -> authorityBuilder().path("api/rental/rental-assets/prebookings/extras/" + target.identifier + "-border.png")

            is HowToGetCredit -> newUriBuilder()
                .appendPath(target.countryCode.lowercase())
                .appendPath(languageCode())
                .appendPath(target.webviewType.path)
                .appendPath("")

        }).build()
    }

    /**
     * Used only by buildAppPath; it has no fallback because the location there is non-null.
     */
    private fun lowerCountryCode(location: Location) = location.country.countryCode.lowercase()

    /**
     * An absent location maps to 0, which F2MRent sends as utm_content.
     */
    private fun locationIdOf(location: Optional<Location>): Long = location.value?.id ?: 0

    /**
     * LocaleHelper's label lowercased, e.g. "EN" becomes "en"; this is separate from
     * systemLanguage, which reads the default locale's language.
     */
    private fun languageCode(): String = localeProvider.getUpperCaseLabel().lowercase()

    /**
     * Matching is case-sensitive, so only these eight uppercase codes get their own name; every
     * other value, lowercase codes included, yields "germany".
     */
    private fun countryName(countryCode: String): String = when (countryCode) {
        "AT" -> "austria"
        "DK" -> "denmark"
        "DE" -> "germany"
        "ES" -> "spain"
        "FR" -> "france"
        "HU" -> "hungary"
        "IT" -> "italy"
        "NL" -> "netherlands"
        else -> "germany"
    }

    /**
     * Country path segment for FuelingInfo, taken from the booking's location and lowercased.
     */
    private fun stationCountryCode(booking: RentalPriviVan) =
        booking.location.country.countryCode.lowercase()

    /**
     * Privacy path segment: the entity's country code lowercased, or the default locale's country
     * when the optional, the entity's country or its code is null.
     */
    private fun legalEntityCountryCode(legalEntity: Optional<LegalEntity>): String =
        legalEntity.value?.country?.countryCode?.lowercase() ?: defaultCountryCode()

    /**
     * Same fallback as legalEntityCountryCode, applied to Prebooking's country segment.
     */
    private fun countryCodeOrDefault(country: Optional<Country>): String =
        country.value?.countryCode?.lowercase() ?: defaultCountryCode()

    /**
     * Lowercased country of the default locale; every country fallback in this class goes through
     * here, uppercased again where a parameter needs it.
     */
    private fun defaultCountryCode(): String = localeProvider.getDefaultLocale().country.lowercase()

    /**
     * Feeds Login's isoCountry parameter and delegates to the nullable-receiver extension, so an
     * empty Optional still yields the default country.
     */
    private fun upperCountryCodeOf(location: Optional<Location>): String =
        location.value.upperCountryCode()

    /**
     * The receiver may be null; both branches uppercase, so a location in "de" gives "DE" and a
     * null location gives the default country in uppercase.
     */
    private fun Location?.upperCountryCode(): String =
        this?.country?.countryCode?.uppercase() ?: defaultCountryCode().uppercase()

    /**
     * Second half of locale parameters such as "en_DE"; a given code is used as stored, and only
     * the fallback is uppercased here.
     */
    private fun countryCodeOrUpper(country: Country?): String =
        country?.countryCode ?: defaultCountryCode().uppercase()

    /**
     * Language of the default locale, used by PassSubscription, GlobalTerms and Privacy, while
     * most other branches use languageCode.
     */
    private fun systemLanguage(): String = localeProvider.getDefaultLocale().language.lowercase()

    /**
     * Runs append on the builder only for a non-null value and returns the same builder, so
     * optional parts fit into the call chains; being inline, the lambda allocates no object.
     */
    private inline fun <T : Any> Uri.Builder.appendIfNotNull(value: T?, append: Uri.Builder.(T) -> Unit): Uri.Builder {
        if (value != null) append(value)
        return this
    }

    /**
     * Hands this builder to the campaign data's appendUtmParams; null data leaves the URI
     * unchanged.
     */
    private fun Uri.Builder.appendIfNotNull(marketingData: MarketingCampaignData?): Uri.Builder {
        return appendIfNotNull(marketingData) { it.appendUtmParams(this) }
    }

    /**
     * Drops the segment entirely for null, so Registration's language and city segments appear
     * only when set.
     */
    private fun Uri.Builder.appendPathIfNotNull(path: String?): Uri.Builder {
        return appendIfNotNull(path) { appendPath(it) }
    }

    /**
     * The entity identified as WUDDI_DE gets the legal-wuddi page with no query; any other entity,
     * or none, gets legal with tracking_opt_out=true.
     */
    private fun Uri.Builder.appendLegalPath(legalEntity: Optional<LegalEntity>): Uri.Builder {
        return if (legalEntity.isWuddiEntity()) {
            appendPath("legal-wuddi")
        } else {
            appendPath("legal")
                .appendQueryParameter("tracking_opt_out", "true")
        }
    }

    /**
     * String form of buildUri, so both give the same link for a destination.
     */
    override fun buildUrl(target: Destination): String = buildUri(target).toString()

    /**
     * Shared by HowToUnplug and HowToCharge, which differ only in the page name, e.g.
     * /de/en/app/<alias>/<buildSeriesId>/howtocharge/ with the trailing slash from the empty
     * segment.
     */
    private fun buildAppPath(path: String, location: Location, buildSeriesId: String): Uri.Builder = newUriBuilder()
        .appendPath(lowerCountryCode(location))
        .appendPath(languageCode())
        .appendPath("app")
        .appendPath(location.defaultLocationAlias)
        .appendPath(buildSeriesId)
        .appendPath(path)
        .appendPath("")

    /**
     * Returns a fresh builder on each call, since Uri.Builder is mutable and every branch appends
     * to its own.
     */
    override fun newUriBuilder(): Uri.Builder = Uri.Builder()
        .scheme(environment.scheme)
        .authority(environment.websiteHost)

    /**
     * Compares the entity's id, or null when the optional is empty, with
     * HardCodedLegalEntities.WUDDI_DE.legalId.
     */
    private fun Optional<LegalEntity>.isWuddiEntity(): Boolean =
        this.value?.id == HardCodedLegalEntities.WUDDI_DE.legalId

    /**
     * Same scheme as newUriBuilder but on environment.appCdnHost; each call returns a new builder.
     */
    fun authorityBuilder(): Uri.Builder = Uri.Builder()
        .scheme(environment.scheme)
        .authority(environment.appCdnHost)

    /**
     * White-label host builder; F2MRent is the only branch that starts from it.
     */
    fun fallbackBuilder(): Uri.Builder = Uri.Builder()
        .scheme(environment.scheme)
        .authority(environment.whiteLabelHost)

}
