/*
 * Dagger-style factory that builds a LocationPermissionObserver. On each get, the preference
 * wrapper is resolved immediately. RuntimePermissions is wrapped in DoubleCheck.lazy, so it is
 * resolved only when the observer first calls get on it, and the same instance is reused after
 * that.
 */
package app.location.permission

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import privacy.permissions.RuntimePermissions
import javax.inject.Provider
import storage.SharedPreferenceWrapper

class LocationPermissionObserverFactory(
    private val preferenceWrapper: Provider<SharedPreferenceWrapper>,
    private val runtimePermission: Provider<RuntimePermissions>
) : Factory<LocationPermissionObserver> {
    override fun get(): LocationPermissionObserver {
        // A new Lazy is created on each get, so the cached RuntimePermissions instance is shared
        // only within one observer.
        return newInstance(preferenceWrapper.get(), DoubleCheck.lazy(runtimePermission))
    }

    companion object Creator {
        @JvmStatic
        fun create(
            preferenceWrapper: Provider<SharedPreferenceWrapper>,
            runtimePermission: Provider<RuntimePermissions>
        ): LocationPermissionObserverFactory {
            return LocationPermissionObserverFactory(preferenceWrapper, runtimePermission)
        }

        fun newInstance(
            preferenceWrapper: SharedPreferenceWrapper,
            runtimePermission: Lazy<RuntimePermissions>
        ): LocationPermissionObserver {
            return LocationPermissionObserver(preferenceWrapper, runtimePermission)
        }
    }
}
