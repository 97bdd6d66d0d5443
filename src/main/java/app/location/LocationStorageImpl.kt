/*
 * Reads the injected and cached location strings from key-value storage under fixed StorageKeys,
 * returning null when absent, and writes only the cached one.
 */
package app.location

import com.usercentrics.sdk.services.deviceStorage.StorageKeys
import app.storage.KeyValueStorage

class LocationStorageImpl(
    private val keyValueStorage: KeyValueStorage
) : LocationStorage {
    override fun getInjectedLocation(): String? = keyValueStorage.getString(StorageKeys.INJECTED_LOCATION.text, null)

    override fun getCachedLocation(): String? = keyValueStorage.getString(StorageKeys.LOCATION_CACHE.text, null)

    /**
     * Overwrites the value later returned by getCachedLocation.
     */
    override fun setCachedLocation(location: String) {
        keyValueStorage.putString(StorageKeys.LOCATION_CACHE.text, location)
    }
}
