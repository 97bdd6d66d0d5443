/*
 * While the app is in the foreground, watches the feature toggle list and pushes a Bluetooth SDK
 * config whose single flag is whether HW43_RESTART_CONNECTION_ON_NO_AUTH_CONFIRMATION is enabled.
 * onForeground starts the subscription and onBackground disposes it, and distinctUntilChanged
 * means updateConfig runs only when that flag changes.
 */
package com.prironia.trip.ble.hw43

import sysalio.velbetia.sdk.bluetooth.BluetoothSdk
import sysalio.velbetia.sdk.bluetooth.updateConfig
import sysalio.velbetia.sdk.config.BluetoothSdkConfig
import sysalio.velbetia.sdk.foreground.ForegroundPresenter
import sysalio.velbetia.sdk.toggle.FeatureToggleProvider
import com.prironia.rx.observers.subscribeStrictly
import com.prironia.toggle.data.Feature
import io.reactivex.disposables.Disposable

class Hw43SdkConfigUpdaterForegroundPresenter(
    private val featureToggleProvider: FeatureToggleProvider,
) : ForegroundPresenter {
    private var subscription: Disposable? = null

    override fun onForeground() {
        subscription = featureToggleProvider.features()
            .map { it.toRestartConnectionConfig() }
            .distinctUntilChanged()
            .subscribeStrictly {
                BluetoothSdk.updateConfig(it)
            }
    }

    override fun onBackground() {
        subscription?.dispose()
        // Clearing the reference makes a repeated onBackground a no-op.
        subscription = null
    }

    private companion object {
        private fun List<Feature>.toRestartConnectionConfig(): BluetoothSdkConfig {
            return BluetoothSdkConfig(
                contains(Feature.HW43_RESTART_CONNECTION_ON_NO_AUTH_CONFIRMATION)
            )
        }
    }
}
