/*
 * Keeps device authorization data in a plain in-memory map, so entries are lost when the process
 * ends and must be provided again. It takes no locks of its own.
 */
package device.auth

import security.storage2.DeviceAuthorizationStore
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import device.CloudboxxLogTag
import app.logging3.LogScope2 as LogSource
import app.logging3.Logger2 as Logger

class InMemoryDeviceAuthStorage : DeviceAuthorizationStore {

  private val authData: MutableMap<String, DeviceAuthorizationData> = mutableMapOf()

  init {
    // Logged once per instance, at construction.
    Logger.warn(LOG_SOURCE, "In-memory device auth data storage is used. Auth data will need to be provided again after app relaunch")
  }

  override fun put(key: String, data: DeviceAuthorizationData) {
    // A second put with the same key replaces the earlier data.
    authData[key] = data
  }

  override fun getKeys(): Set<String> {
    // This is a live view of the map's keys, so later puts and removes show through it.
    return authData.keys
  }

  override fun get(key: String): DeviceAuthorizationData? {
    return authData[key]
  }

  override fun remove(key: String) {
    // Removing an absent key does nothing.
    authData.remove(key)
  }

  private companion object {
    val LOG_SOURCE = LogSource("IN_MEMORY_STORAGE", CloudboxxLogTag)
  }

}
