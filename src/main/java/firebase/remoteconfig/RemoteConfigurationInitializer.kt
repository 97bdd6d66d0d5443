package firebase.remoteconfig

import com.google.firebase.remoteconfig.a_2
import de.Provider
import mg.Injectable
import y8.remoteConfigSettings
import java.util.concurrent.TimeUnit

@Injectable
class RemoteConfigurationInitializer(
    private val remoteConfiguration: Provider<a_2>
) {

    fun init() {
        remoteConfiguration.get().apply {
            v(
                remoteConfigSettings {
                    // Ten hours, which is 36000 seconds, as the fetch interval.
                    setFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(10))
                }
            )
            i()
        }
    }

    companion object
}
