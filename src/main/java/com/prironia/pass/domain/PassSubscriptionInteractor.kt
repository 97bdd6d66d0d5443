/*
 * Resolves a country code for the user and turns it into a subscription management URL under the
 * environment's scheme and authority. The public state comes from deferredCountryCode. It captures
 * the default locale and asks getCountryCode for a code, falling back from the user's legal entity
 * to the current city location to the locale's country. It then maps that code through
 * createSubscriptionUrl into buildManageUrl. Both repositories are reached through their
 * providers' get() only inside lambdas, so neither is resolved when the interactor is constructed.
 */
package com.prironia.pass.domain

import android.net.Uri
import sysalio.velbetia.sdk.city.CurrentCityRepository
import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.r
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.legalentity.UserLegalEntityProvider
import sysalio.velbetia.sdk.optional.filterPresent
import sysalio.velbetia.sdk.y40.b
import com.prironia.location.legalentities.LegalEntity
import com.prironia.model.Location
import com.prironia.rx.extensions.defaultIfEmptyLazy
import com.prironia.rx.extensions.justMaybe
import com.prironia.rx.extensions.switchIfEmptyLazy
import com.prironia.rx.model.Optional
import java.util.Locale

class PassSubscriptionInteractor(
    environment: Environment,
    userLegalEntityProvider: a<UserLegalEntityProvider>,
    currentCityRepository: a<CurrentCityRepository>
) {

    /**
     * use deferred so that Locale.getDefault() is read on subscription
     */
    val state =
        n.D { deferredCountryCode(userLegalEntityProvider, currentCityRepository, environment) }

    companion object {

        /**
         * builds the subscription management link: /subscribe/country_code/language_code/manage/
         */
        private fun buildManageUrl(
            environment: Environment,
            language: String,
            countryCode: String
        ): String = environment.run {
            // The empty final segment makes the path end in a slash, and both codes are lowercased
            // with the default locale; country "DE" with language "de" gives the path
            // /subscribe/de/de/manage/.
            Uri.Builder()
                .scheme(urlScheme())
                .authority(urlAuthority())
                .appendPath("subscribe")
                .appendPath(countryCode.lowercase(Locale.getDefault()))
                .appendPath(language.lowercase(Locale.getDefault()))
                .appendPath("manage")
                .appendPath("")
                .build().toString()
        }

        private fun deferredCountryCode(
            userLegalEntityProvider: a<UserLegalEntityProvider>,
            currentCityRepository: a<CurrentCityRepository>,
            environment: Environment
        ): r<String> {
            // The locale is read once, and this one instance supplies both the fallback country
            // and the URL language, so the two cannot disagree within one result.
            val locale = Locale.getDefault()
            return getCountryCode(
                userLegalEntity = { userLegalEntityProvider.get().observeUserLegalEntity() },
                currentLocation = { currentCityRepository.get().observableGet().g0() },
                deviceLanguage = { locale.country }
            ).D {
                // Whichever source produced the country code, it becomes a full manage URL here.
                createSubscriptionUrl(environment, locale, it)
            }.Z()
        }

        private fun createSubscriptionUrl(
            environment: Environment,
            locale: Locale,
            countryCode: String
        ): String {
            // Only the language part of the locale reaches the URL; for a French-Belgian locale
            // that is "fr", while "BE" serves only as the last-resort country.
            val language = locale.language
            return buildManageUrl(environment, language, countryCode)
        }

        /**
         * combine all possible data sources into a single country code data source.
         *
         * prioritized data sources:
         *  1. country from user's legal entity
         *  2. country from user's current location
         *  3. country from user's device locale
         *
         *  [userLegalEntity] to be receiving the customer legal entity
         *  [currentLocation] as the name might suggest receives user's current location
         *  [deviceLanguage] receives device country code as everything else fails
         */
        fun getCountryCode(
            userLegalEntity: () -> n<Optional<LegalEntity>>,
            currentLocation: () -> v<Optional<Location>>,
            deviceLanguage: () -> String,
        ) = userLegalEntity().g0()
            .filterPresent()
            .z { it.country.countryCode }
            .switchIfEmptyLazy {
                // The second-priority source: safe calls let a missing location, country or code
                // pass null into justMaybe instead of throwing.
                currentLocation().x { optional ->
                    b.justMaybe(
                        optional.value
                            ?.country
                            ?.countryCode
                    )
                }
            }
            .defaultIfEmptyLazy {
                // The last resort, used after both earlier sources give no code;
                // deferredCountryCode passes the locale's country here.
                deviceLanguage()
            }
    }
}
