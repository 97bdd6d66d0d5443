/*
 * Declares string-keyed storage of device authorization data with a nullable lookup, insert,
 * delete and key listing.
 */
package security.storage2

import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData

interface DeviceAuthorizationStore {
    fun get(key: String): DeviceAuthorizationData?
    fun put(key: String, data: DeviceAuthorizationData)
    fun remove(key: String)
    fun getKeys(): Set<String>
}
