/*
 * Builds UserLocationStreams for dependency injection: each get call pulls a GpsPositionProvider
 * and a LocationPermissionStateStore from their providers and hands them to newInstance, which
 * calls the constructor.
 */
package userLocation

import dagger.internal.Factory
import app.location.permission.LocationPermissionStateStore
import javax.inject.Provider

/**
 * Holds providers rather than instances, so both dependencies are resolved only when get runs, not
 * when the factory is built.
 */
class LocationProviderFactory(
    private val locationProvider: Provider<GpsPositionProvider>,
    private val locationPermissionGrantedInteractor: Provider<LocationPermissionStateStore>
) :
    Factory<UserLocationStreams> {

    override fun get(): UserLocationStreams {
        return LocationProviderFactory.newInstance(
            locationProvider.get(),
            locationPermissionGrantedInteractor.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            locationProvider: Provider<GpsPositionProvider>,
            locationPermissionGrantedInteractor: Provider<LocationPermissionStateStore>
        ): LocationProviderFactory {
            return LocationProviderFactory(
                locationProvider,
                locationPermissionGrantedInteractor
            )
        }

        /**
         * Used by get and by callers that already hold both dependencies; the argument order
         * matches the UserLocationStreams constructor.
         */
        fun newInstance(
            locationProvider: GpsPositionProvider,
            locationPermissionGrantedInteractor: LocationPermissionStateStore
        ): UserLocationStreams {
            return UserLocationStreams(
                locationProvider,
                locationPermissionGrantedInteractor
            )
        }
    }
}
