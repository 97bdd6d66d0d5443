/*
 * Each time the app reaches the foreground, this requests the enabled locations from
 * CleanlinessFeatureToggleApi and passes their locationId values to
 * CleanlinessFeatureToggleRepository.setEnabledLocationIds. Both collaborators are read through
 * get() at each call. The subscription goes into disposables, the same holder that onBackground
 * calls into.
 */
package com.prironia.cleanliness.domain.toggle

import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.lifecycle.ApplicationStateListener
import sysalio.velbetia.sdk.network.tagApiCall
import sysalio.velbetia.sdk.toggle.CleanlinessFeatureToggleApi
import sysalio.velbetia.sdk.toggle.CleanlinessFeatureToggleRepository
import com.prironia.rx.observers.subscribeSingleStrictly

internal class CleanlinessFeatureToggleInteractor(
    private val client: a<CleanlinessFeatureToggleApi>,
    private val featureToggleRepository: a<CleanlinessFeatureToggleRepository>
) : ApplicationStateListener {

    private val disposables = sysalio.velbetia.sdk.j40.a()

    override fun onBackground() {
        disposables.e()
    }

    override fun onForeground() {
        val locations = client.get().getEnabledLocation()
            .tagApiCall("CleanlinessFeatureToggleApi.getEnabledLocation")
            .D { it.map { it.locationId } }

        disposables.b(
            locations.subscribeSingleStrictly { location ->
                featureToggleRepository.get().setEnabledLocationIds(location)
            }
        )
    }
}
