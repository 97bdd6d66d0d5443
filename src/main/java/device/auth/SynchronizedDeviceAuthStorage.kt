/*
 * Guards every call made through this wrapper with one private lock, so those calls never overlap
 * on the wrapped store.
 */
package device.auth

import security.storage2.DeviceAuthorizationStore
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData

/**
 * Synchronized wrapper around [DeviceAuthorizationStore] interface.
 *
 * Implements synchronization per method invocation through a common internal lock.
 */
class SynchronizedDeviceAuthStorage(private val storage: DeviceAuthorizationStore) : DeviceAuthorizationStore {

  /**
   * Private, so outside code cannot synchronize on it and hold up these calls.
   */
  private val lock = Any()

  override fun put(key: String, data: DeviceAuthorizationData) {
    synchronized(lock) {
      storage.put(key, data)
    }
  }

  override fun getKeys(): Set<String> {
    // The lock covers only the call itself; the returned set is handed out as the store gives it.
    return synchronized(lock) {
      storage.getKeys()
    }
  }

  override fun get(key: String): DeviceAuthorizationData? {
    return synchronized(lock) {
      storage.get(key)
    }
  }

  override fun remove(key: String) {
    return synchronized(lock) {
      storage.remove(key)
    }
  }

}
