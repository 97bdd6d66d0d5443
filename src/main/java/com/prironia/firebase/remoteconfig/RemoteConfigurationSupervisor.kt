/*
 * Switches remote configuration on or off from the user's consents. start reads the enabled
 * services and, depending on whether the RemoteConfig consent is present, either delegates to
 * RemoteConfigurationInitializer.init or calls disable. Both dependencies are wrapped in Lazy, and
 * get is called only in the branch that uses each one.
 */
package com.prironia.firebase.remoteconfig

import sysalio.velbetia.sdk.consents.ConsentsRepository
import sysalio.velbetia.sdk.dagger.Lazy
import sysalio.velbetia.sdk.remoteconfig.remoteConfigSettings
import sysalio.velbetia.sdk.supervisors.Supervisor
import com.prironia.legal.consents.models.ServiceConsent
import com.prironia.rx.observers.subscribeObservableStrictly
import com.google.firebase.remoteconfig.a
import java.util.concurrent.TimeUnit

class RemoteConfigurationSupervisor(
    private val consentsRepo: ConsentsRepository,
    private val remoteConfiguration: Lazy<a>,
    private val remoteConfigurationInitializer: Lazy<RemoteConfigurationInitializer>
) : Supervisor {
    companion object {
        private fun hasRemoteConfigConsent(consents: Set<ServiceConsent>) =
            consents.contains(ServiceConsent.RemoteConfig)
    }

    override fun start() {
        // Only the first emitted set decides the branch; later consent changes are not applied by
        // this subscription.
        consentsRepo.enabledServices
            .take(1)
            .map(::hasRemoteConfigConsent)
            .distinctUntilChanged()
            .subscribeObservableStrictly() { enabled ->
                if (enabled) enableRemoteConfig()
                else disable()
            }
    }

    private fun enableRemoteConfig() {
        remoteConfigurationInitializer.get().init()
    }

    // Stop fetching values by using a very long fetch interval
    private fun disable() {
        // Calls s, then passes settings with a fetch interval of 9999 days (863913600 seconds) to
        // t.
        val remoteConfig = remoteConfiguration.get()
        remoteConfig.s()
        remoteConfig.t(
            remoteConfigSettings {
                setFetchIntervalInSeconds(TimeUnit.DAYS.toSeconds(9999))
            }
        )
    }
}
