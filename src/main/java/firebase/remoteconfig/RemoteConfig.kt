/*
 * Wraps a lazily obtained Firebase Remote Config instance. Enabling sets a ten-hour minimum fetch
 * interval, then fetches and activates; disabling resets stored values and sets a very long
 * interval; reads look up a string by enum key.
 */
package firebase.remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Singleton
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.concurrent.TimeUnit

@Singleton
class RemoteConfig {
    private val remoteConfig: Lazy<FirebaseRemoteConfig> = lazy { Firebase.remoteConfig }

    private fun getRemoteConfigInstance(): FirebaseRemoteConfig {
        return remoteConfig.value
    }

    fun init() {
        getRemoteConfigInstance().run {
            // The settings update runs asynchronously and is not awaited before fetchAndActivate
            // is issued.
            setConfigSettingsAsync(remoteConfigSettings { setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(10)) })
            fetchAndActivate()
        }
    }

    fun disable() {
        getRemoteConfigInstance().run {
            reset()
            // A fetch interval this long effectively stops further fetching
            setConfigSettingsAsync(remoteConfigSettings { setMinimumFetchIntervalInSeconds(TimeUnit.DAYS.toSeconds(9999)) })
        }
    }

    fun getConfigString(key: RemoteConfigKey): String {
        return getRemoteConfigInstance().getString(key.keyName)
    }

    companion object
}
