/*
 * Stores one AppConfig under the APP_CONFIG key via BaseStorage, acting as its own JSON recovery.
 */
package appconfig

import javax.inject.Singleton
import storage.BaseStorage
import storage.Recovery as JsonDecoder
import storage.ReactiveStorage

@Singleton
class AppConfigStorage(
    reactiveStorage: ReactiveStorage
) : BaseStorage<AppConfig>(
    reactiveStorage,
    KEY,
    AppConfig::class.java
),
    JsonDecoder<AppConfig> {

    override fun getRecovery(): AppConfigStorage = this

    /**
     * Ignores json and returns an AppConfig with empty build series and an empty list.
     */
    override fun recover(json: String): AppConfig {
        return AppConfig(AllBuildSeries(emptyList()), emptyList())
    }

    private companion object {
        const val KEY = "APP_CONFIG"
    }

}
