// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served): the keys
// under which its device storage keeps values, the two that the location storage
// (app/location/LocationStorageImpl.kt) reads and writes.
package com.usercentrics.sdk.services.deviceStorage

enum class StorageKeys(val text: String) {
    INJECTED_LOCATION("injected_location"),
    LOCATION_CACHE("location_cache"),
}
