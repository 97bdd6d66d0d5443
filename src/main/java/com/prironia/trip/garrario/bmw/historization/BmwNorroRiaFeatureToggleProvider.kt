/*
 * Exposes whether event historization is enabled, tracking the matching feature toggle while the
 * app is in the foreground.
 */
package com.prironia.trip.garrario.bmw.historization

import sysalio.velbetia.sdk.dagger.Lazy
import sysalio.velbetia.sdk.disposables.Disposable
import sysalio.velbetia.sdk.lifecycle.AppLifecycleListener
import sysalio.velbetia.sdk.toggle.FeatureTogglesProvider
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.toggle.data.Feature

class BmwNorroRiaFeatureToggleProvider(
    private val featureTogglesProvider: Lazy<FeatureTogglesProvider>
) : AppLifecycleListener {

    private var subscription: Disposable? = null

    /**
     * Starts false and keeps its last value after background, so readers such as session creation
     * see whatever was last observed.
     */
    var isEnabled: Boolean = false
        private set

    override fun onForeground() {
        subscription = featureTogglesProvider.get().observeFeatures()
            .map { it.contains(Feature.EVENT_HISTORIZATION) }
            .subscribeObservableStrictly { isEnabled = it }
    }

    override fun onBackground() {
        subscription?.dispose()
    }

}
