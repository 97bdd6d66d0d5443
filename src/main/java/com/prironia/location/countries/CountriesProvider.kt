/*
 * Turns the locations of the injected cities provider into a set of their countries. Each country
 * appears only once, however many locations share it.
 */
package com.prironia.location.countries

import sysalio.velbetia.sdk.cities.CitiesProvider
import sysalio.velbetia.sdk.rx.shareLatest
import sysalio.velbetia.sdk.vw.n
import sysalio.velbetia.sdk.xv.a

class CountriesProvider(citiesProvider: a<CitiesProvider>) {
    val countries: n<Set<Country>>

    init {
        countries = n.A { deferCountries(citiesProvider) }
            .shareLatest()
    }

    /**
     * Locations in the same country collapse into one entry through toSet, so the set never has
     * more entries than there are locations.
     */
    private fun deferCountries(citiesProvider: a<CitiesProvider>) =
        citiesProvider.get()
            .locations
            .A0 { it.asSequence().map { it.country }.toSet() }
}
