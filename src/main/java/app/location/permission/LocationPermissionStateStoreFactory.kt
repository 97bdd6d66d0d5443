/*
 * Dagger-style factory that creates a new LocationPermissionStateStore on each get, passing the
 * permission checker resolved from its provider. Single-instance behaviour depends on how this
 * factory is wrapped.
 */
package app.location.permission

import dagger.internal.Factory
import privacy.permissions.BlePermissionChecker
import javax.inject.Provider

class LocationPermissionStateStoreFactory(
    private val permissions: Provider<BlePermissionChecker>
) : Factory<LocationPermissionStateStore> {
    override fun get(): LocationPermissionStateStore {
        return newInstance(permissions.get())
    }

    companion object Creator {
        @JvmStatic
        fun create(permissions: Provider<BlePermissionChecker>): LocationPermissionStateStoreFactory {
            return LocationPermissionStateStoreFactory(permissions)
        }

        /**
         * Plain constructor call, which can also be used without providers.
         */
        fun newInstance(permissions: BlePermissionChecker): LocationPermissionStateStore {
            return LocationPermissionStateStore(permissions)
        }
    }
}
