/*
 * Reads and updates the LocationData stored in ReactiveStorage under a key built from a location
 * id. Both methods build that key with buildKey, so reads and updates for the same id share one
 * entry. An update always passes mapFunction a new LocationData instance, which is empty when
 * nothing is stored yet.
 */
package com.prironia.provider

import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.storage.ReactiveStorage

class LocationDataRepository(private val reactiveStorage: ReactiveStorage) {

    /**
     * Gives an empty Optional when nothing is stored or when mapFunction returns null; mapFunction
     * is not called when no value is stored.
     */
    fun <T> observeMapped(
        id: Long,
        mapFunction: (LocationData) -> T?
    ): n<Optional<T>> =
        reactiveStorage.getObject<LocationData>(buildKey(id), LocationData::class.java)
            .E0 { optional ->
                optional.value
                    ?.let { mapFunction.invoke(it) }
                    .toOptional()
            }

    /**
     * The change lambda gets the current value, which may be empty, and always returns a non-empty
     * Optional holding the result of mapFunction.
     */
    fun updateObject(
        id: Long,
        mapFunction: (LocationData) -> LocationData
    ): a =
        reactiveStorage.changeObject(
            buildKey(id),
            LocationData::class.java,
        ) { locationAttributes ->
            applyUpdate(locationAttributes.value, mapFunction).toOptional()
        }

    // Works on a fresh copy so the stored instance is never handed to mapFunction
    private fun applyUpdate(
        locationData: LocationData?,
        mapFunction: (LocationData) -> LocationData
    ): LocationData {
        return if (locationData == null) {
            LocationData()
        } else {
            // The copy shares the same list references as the stored value; only the wrapping
            // object is new.
            LocationData(locationData.parkspots, locationData.zones)
        }.let(mapFunction)
    }

    companion object {
        /**
         * For example, id 42 gives the key "Location_42".
         */
        fun buildKey(id: Long) = "Location_$id"
    }
}
