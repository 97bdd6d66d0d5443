/*
 * Configures the injected remote config instance: it sets a ten-hour minimum fetch interval, then
 * starts a fetch whose values are activated once it completes.
 */
package firebase.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Provider
import scopes.Injectable
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.concurrent.TimeUnit

@Injectable
class RemoteConfigurationInitializer(
    private val remoteConfiguration: Provider<FirebaseRemoteConfig>
) {

    fun init() {
        remoteConfiguration.get().apply {
            setConfigSettingsAsync(
                remoteConfigSettings {
                    setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(10))
                }
            )
            // The fetch starts without waiting for the settings task to finish, and its result is
            // not observed here.
            fetchAndActivate()
        }
    }

    companion object
}
