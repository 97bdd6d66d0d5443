/*
 * Prepares the remote configuration object when init is called. It gets the instance from the
 * Lazy, passes it settings with a fetch interval of 10 hours (36000 seconds) through t, then calls
 * i.
 */
package com.prironia.firebase.remoteconfig

import sysalio.velbetia.sdk.dagger.Lazy
import sysalio.velbetia.sdk.remoteconfig.remoteConfigSettings
import com.google.firebase.remoteconfig.a
import java.util.concurrent.TimeUnit

class RemoteConfigurationInitializer(
        private val remoteConfiguration: Lazy<a>
) {

    companion object {
        // Remote config pull interval in hours
        private const val REMOTE_CONFIG_PULL_INTERVAL = 10L
    }

    fun init() {
        val remoteConfig = remoteConfiguration.get()
        remoteConfig.t(remoteConfigSettings {
            setFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(REMOTE_CONFIG_PULL_INTERVAL))
        })
        remoteConfig.i()
    }
}
