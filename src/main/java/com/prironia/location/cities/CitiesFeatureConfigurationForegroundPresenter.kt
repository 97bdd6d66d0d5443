/*
 * Keeps the cities feature configuration repository in step with the provider while the app is in
 * the foreground. onForeground subscribes to the provider's configuration stream and writes each
 * emitted value into the repository. onBackground disposes that subscription and clears the field,
 * so updates stop until the next onForeground call.
 */
package com.prironia.location.cities

import sysalio.velbetia.sdk.citiesfeature.CitiesFeatureConfigurationProvider
import sysalio.velbetia.sdk.citiesfeature.CitiesFeatureConfigurationRepository
import sysalio.velbetia.sdk.foreground.ForegroundPresenter
import sysalio.velbetia.sdk.j40.b
import com.prironia.rx.observers.subscribeObservableStrictly

class CitiesFeatureConfigurationForegroundPresenter(
    private val citiesFeatureConfigurationProvider: CitiesFeatureConfigurationProvider,
    private val citiesFeatureConfigurationRepository: CitiesFeatureConfigurationRepository
) : ForegroundPresenter {
    private var subscription: b? = null

    override fun onBackground() {
        subscription?.dispose()
        subscription = null
    }

    override fun onForeground() {
        subscription = citiesFeatureConfigurationProvider.observeConfiguration()
            .subscribeObservableStrictly {
                citiesFeatureConfigurationRepository.setConfiguration(it)
            }
    }
}
