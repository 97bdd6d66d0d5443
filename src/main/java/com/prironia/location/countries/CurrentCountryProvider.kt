/*
 * Derives the user's current country from the current city provider in two forms. optionalCountry
 * reads the nullable location and may carry no country, while lastVisibleCountryObservable reads
 * the non-null location and always maps it to its country. Each stream gets the provider from
 * currentCityProvider in its own builder, so the two are set up independently.
 */
package com.prironia.location.countries

import sysalio.velbetia.sdk.cities.CurrentCityProvider
import sysalio.velbetia.sdk.rx.shareLatest
import sysalio.velbetia.sdk.vw.n
import sysalio.velbetia.sdk.xv.a
import com.prironia.model.Location
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

class CurrentCountryProvider(currentCityProvider: a<CurrentCityProvider>) {
    val optionalCountry: n<Optional<Country>>
    val lastVisibleCountryObservable: n<Country>

    init {
        optionalCountry = n.A { observeOptionalCountry(currentCityProvider) }
            .shareLatest()

        lastVisibleCountryObservable = n.A { observeCountry(currentCityProvider) }
            .shareLatest()
    }

    private fun observeOptionalCountry(currentCityProvider: a<CurrentCityProvider>): n<Optional<Country>> =
        currentCityProvider.get()
            .getCurrentLocationNullableWithRefresh()
            .A0 { it.provideCountry() }
            .I()

    /**
     * component1() reads the wrapped location. When that is null, the safe call skips country, and
     * null is what toOptional receives.
     */
    private fun Optional<Location>.provideCountry() = component1()?.country.toOptional()

    private fun observeCountry(currentCityProvider: a<CurrentCityProvider>): n<Country> =
            currentCityProvider.get()
                    .getCurrentLocationWithRefresh()
                    .A0(Location::country)
                    .I()
}
