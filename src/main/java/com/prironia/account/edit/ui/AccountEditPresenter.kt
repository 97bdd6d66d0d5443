package com.prironia.account.edit.ui

import android.net.Uri
import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.i40.i
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.legalentities.UserLegalEntityProvider
import sysalio.velbetia.sdk.location.CurrentCityProvider
import sysalio.velbetia.sdk.presenter.StateReceiver
import sysalio.velbetia.sdk.rx.single
import sysalio.velbetia.sdk.util.LocaleProvider
import sysalio.velbetia.sdk.y40.plusAssign
import com.prironia.location.legalentities.LegalEntity
import com.prironia.model.Location
import com.prironia.rx.extensions.defaultIfEmptyLazy
import com.prironia.rx.extensions.switchIfEmptySingle
import com.prironia.rx.observers.subscribeSingleStrictly
import java.util.Locale

class AccountEditPresenter(
    private val currentCityProvider: a<CurrentCityProvider>,
    private val userLegalEntityProvider: a<UserLegalEntityProvider>,
    private val currentEnvironment: Environment,
    private val localeProvider: LocaleProvider,
    private val mainThread: u
) {

    /**
     * Holds the country lookup subscription so unbind can dispose it.
     */
    private val disposables = sysalio.velbetia.sdk.j40.a()

    fun onStart(view: StateReceiver<in String>) {
        // The lookups are lambdas, so the providers are only queried when an earlier source turns
        // out empty.
        disposables += provideCountry(
            currentLocation = { currentCityProvider.get().currentElement().single() },
            userLegalEntity = { userLegalEntityProvider.get().currentElement().single() },
            deviceCountry = { Locale.getDefault().country }
        )
            .map(::toWebViewUrl)
            .observeOn(mainThread)
            .subscribeSingleStrictly(onSuccess = view::updateState)
    }

    fun unbind() {
        disposables.e()
    }

    private fun toWebViewUrl(countryCode: String): String {
        return createUrl(
            environment = currentEnvironment,
            countryCode = countryCode,
            language = localeProvider.language
        )
    }

    /**
     * For example:
     *  {SCHEME}://{HOST}/spa/?locale={LOCALE}#sn-webview/personal-details
     */
    internal companion object {

        /**
         * With language "de" and country "AT" the locale tag is "de_AT"; an empty country gives
         * just "de".
         */
        private fun createUrl(
            environment: Environment,
            countryCode: String,
            language: String
        ) = with(environment) {
            val localeTag = Locale(language, countryCode).toString()
            Uri.Builder()
                .scheme(scheme)
                .authority(host)
                .appendPath("spa")
                .appendPath("")
                .appendQueryParameter("locale", localeTag)
                .encodedFragment("sn-webview/personal-details")
                .build()
                .toString()
        }

        private fun countryCodeOf(
            location: Location
        ) = location.country.countryCode

        private fun countryCodeOf(
            legalEntity: LegalEntity
        ) = legalEntity.country.countryCode

        /**
         * Country of the current location, else of the user's legal entity, else of the device.
         */
        fun provideCountry(
            currentLocation: () -> i<Location>,
            userLegalEntity: () -> i<LegalEntity>,
            deviceCountry: () -> String
        ) = currentLocation()
            .map(::countryCodeOf)
            .switchIfEmptySingle {
                // Only reached when the current location emits nothing; the device country is the
                // final fallback, so the result always has a value.
                userLegalEntity()
                    .map(::countryCodeOf)
                    .defaultIfEmptyLazy { deviceCountry() }
            }
    }
}
