package firebase.remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Singleton as Provides
import firebaseconfig.getRemoteConfig
import firebaseconfig.remoteConfigSettings
import java.util.concurrent.TimeUnit

@Provides
class RemoteConfig {
    /**
     * Created on first use, so nothing touches the remote config until a method here is called.
     */
    private val remoteConfig: Lazy<FirebaseRemoteConfig> = lazy { getRemoteConfig(Firebase) }

    private fun getRemoteConfigInstance(): FirebaseRemoteConfig {
        return remoteConfig.value
    }

    fun init() {
        getRemoteConfigInstance().run {
            // Allows a fetch at most once every 10 hours (36,000 seconds).
            x(remoteConfigSettings { setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(10)) })
            i()
        }
    }

    fun disable() {
        getRemoteConfigInstance().run {
            w()
            // A fetch interval this long effectively stops further fetching
            x(remoteConfigSettings { setMinimumFetchIntervalInSeconds(TimeUnit.DAYS.toSeconds(9999)) })
        }
    }

    /**
     * Returns whatever value the remote config instance holds for the key's name.
     */
    fun getConfigString(key: RemoteConfigKey): String {
        return getRemoteConfigInstance().getString(key.keyName)
    }

    companion object
}
