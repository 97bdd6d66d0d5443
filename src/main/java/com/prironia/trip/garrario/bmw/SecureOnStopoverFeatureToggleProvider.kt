/*
 * Follows the BMW_SECURE_STOPOVER feature toggle across the app lifecycle. onForeground subscribes
 * to the provider's feature stream and stores whether that feature is present; onBackground
 * disposes the subscription, and getFeatureEnabled keeps returning the last stored value.
 */
package com.prironia.trip.garrario.bmw

import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.lifecycle.ApplicationLifecycleListener
import sysalio.velbetia.sdk.toggle.FeatureTogglesProvider
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.toggle.data.Feature

class SecureOnStopoverFeatureToggleProvider(private val featureTogglesProvider: a<FeatureTogglesProvider>) :
    ApplicationLifecycleListener {

    private var featureSubscription: b? = null
    /**
     * Starts true, so callers see the feature as enabled until the first emission after
     * onForeground.
     */
    private var featureEnabled: Boolean = true

    fun getFeatureEnabled(): Boolean = featureEnabled

    override fun onBackground() {
        featureSubscription?.dispose()
    }

    override fun onForeground() {
        featureSubscription =
            featureTogglesProvider.get().observeFeatures().E0 { it.contains(Feature.BMW_SECURE_STOPOVER) }
                .subscribeObservableStrictly { featureEnabled = it }
    }
}
