/*
 * Holds the retry settings for BLE communication failures and time-out-of-sync errors. Both counts
 * are fixed at one, while the two on/off flags follow the feature toggles during foreground.
 */
package com.prironia.trip.garrario.bmw.executors

import sysalio.velbetia.sdk.dagger.Lazy
import sysalio.velbetia.sdk.disposables.Disposable
import sysalio.velbetia.sdk.lifecycle.AppLifecycleListener
import sysalio.velbetia.sdk.toggle.FeatureTogglesProvider
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.toggle.data.Feature

internal class RetryPoliciesProvider(
    private val featureTogglesProvider: Lazy<FeatureTogglesProvider>
) : AppLifecycleListener {

    private var subscription: Disposable? = null

    val bleRetryCount: Int = 1
    var retryOnBleCommunicationFailed: Boolean = false
        private set

    val timeSyncRetryCount: Int = 1
    var retryOnTimeNotInSync: Boolean = false

    override fun onForeground() {
        // Each foreground opens a fresh toggle subscription. The flags start false and keep their
        // last values after the app goes to background.
        subscription = featureTogglesProvider.get().observeFeatures()
            .subscribeObservableStrictly {
                retryOnTimeNotInSync = it.contains(Feature.RETRY_ON_TIME_NOT_IN_SYNC)
                retryOnBleCommunicationFailed = it.contains(Feature.RETRY_ON_BLE_COMMUNICATION_FAILED)
            }
    }

    override fun onBackground() {
        // Disposed and cleared so that the next foreground starts a new subscription.
        subscription?.dispose()
        subscription = null
    }

}
