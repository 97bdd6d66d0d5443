/*
 * Builds the personal-details web URL from a country code and the app language and pushes it to a
 * StateView. onStart resolves the country through provideCountry, turns it into the URL and
 * subscribes, delivering each result to view.updateState; onStop is the matching call from the
 * view's own stop.
 */
package com.prironia.account.profile.ui

import android.net.Uri

import sysalio.velbetia.sdk.city.CurrentCityProvider
import sysalio.velbetia.sdk.country.UserCountryProvider
import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.locale.LocaleProvider
import sysalio.velbetia.sdk.mx.a
import sysalio.velbetia.sdk.observables.firstElementToMaybe
import sysalio.velbetia.sdk.state.StateView
import sysalio.velbetia.sdk.vw.i
import sysalio.velbetia.sdk.vw.u
import sysalio.velbetia.sdk.vw.v
import sysalio.velbetia.sdk.xv.a

import com.prironia.location.countries.Country
import com.prironia.model.Location
import com.prironia.rx.extensions.defaultIfEmptyLazily
import com.prironia.rx.extensions.switchIfEmptyLazily
import com.prironia.rx.observers.subscribeStrictly

import java.util.Locale

class AccountInformationPresenter(
    private val currentCityProvider: a<CurrentCityProvider>,
    private val userCountryProvider: a<UserCountryProvider>,
    private val currentEnvironment: Environment,
    private val localeProvider: LocaleProvider,
    private val mainThread: u
) {
    private val disposable = sysalio.velbetia.sdk.ww.a()

    fun onStart(view: StateView<String>) {
        val url = provideCountry(
            currentLocation = { currentCityProvider.get().getCurrentLocationNullableWithRefresh().firstElementToMaybe() },
            userCountry = { userCountryProvider.get().userCountry.firstElementToMaybe() },
            deviceCountry = { Locale.getDefault().country }
        )
                .A { createPersonalAccountUrl(currentEnvironment, it, localeProvider.appLanguage) }
                .D(mainThread)

        disposable.a(url.subscribeStrictly { view.updateState(it) })
    }

    fun onStop() {
        // Called from the activity's onStop, before its super.onStop.
        disposable.e()
    }

    companion object {
        private fun createPersonalAccountUrl(currentEnvironment: Environment, countryCode: String, appLanguage: String): String {
            val locale = Locale(appLanguage, countryCode)
            return Uri.Builder()
                    .scheme(currentEnvironment.scheme)
                    .authority(currentEnvironment.shareNowHost)
                    .appendPath("spa")
                    .appendPath("")
                    .appendQueryParameter("locale", locale.toString())
                    .encodedFragment("sn-webview/personal-details")
                    .build()
                    .toString()
        }

        // Uses the current location's country, else the user's country, else the device's country.
        fun provideCountry(
            currentLocation: () -> i<Location>,
            userCountry: () -> i<Country>,
            deviceCountry: () -> String
        ): v<String> {
            // currentLocation() runs as soon as provideCountry is called, while userCountry() and
            // deviceCountry() are called only from inside the fallback lambdas; a location's
            // country is read through it.country.countryCode.
            return currentLocation()
                    .v { it.country.countryCode }
                    .switchIfEmptyLazily {
                        userCountry()
                                .v { it.countryCode }
                                .defaultIfEmptyLazily { deviceCountry() }
                    }
        }
    }
}
