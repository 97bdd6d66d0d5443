/*
 * Builds RadarHintVisibility objects for dependency injection from eight dependencies, covering
 * feature toggles, nearest vehicle data, connectivity, reservations, driver state, shared
 * preferences, distance to the current location and account notifications. The class holds a
 * Provider for each one. create() only wraps those providers into a new factory. No
 * RadarHintVisibility exists until get() resolves every provider and passes the instances to
 * newInstance(), which calls the constructor.
 */
package app.home.state

import app.config.AccountNotificationSource
import app.config.FeatureToggles
import connectivity.NetworkConnectivityProvider
import app.privilor.DriverStateObserver
import vehicle2.NearestVehicleDataSource
import javax.inject.Provider
import app.reservation.ReservationProvider
import storage.SharedPreferenceWrapper

class HomeStateProvider(
    private val featureTogglesProvider: Provider<FeatureToggles>,
    private val nearestVehicleProvider: Provider<NearestVehicleDataSource>,
    private val networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
    private val reservationProvider: Provider<ReservationProvider>,
    private val cowDriverStateRepository: Provider<DriverStateObserver>,
    private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
    private val distanceToCurrentLocationProvider: Provider<DistanceToCurrentLocation>,
    private val accountNotificationsProvider: Provider<AccountNotificationSource>
) : dagger.internal.Factory<RadarHintVisibility> {
    /**
     * Each call resolves all eight providers again and builds a new RadarHintVisibility, and this
     * factory caches nothing. The arguments are positional and must follow the constructor's
     * order. Because the eight types all differ, a swapped pair fails to compile instead of
     * reaching the wrong parameter.
     */
    override fun get(): RadarHintVisibility = Factory.newInstance(
        featureTogglesProvider.get(),
        nearestVehicleProvider.get(),
        networkConnectivityProvider.get(),
        reservationProvider.get(),
        cowDriverStateRepository.get(),
        sharedPreferenceWrapper.get(),
        distanceToCurrentLocationProvider.get(),
        accountNotificationsProvider.get()
    )

    companion object Factory {
        // JvmStatic lets Java callers call create() as a static method on HomeStateProvider,
        // instead of going through the Factory companion.
        @JvmStatic
        fun create(
            featureTogglesProvider: Provider<FeatureToggles>,
            nearestVehicleProvider: Provider<NearestVehicleDataSource>,
            networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
            reservationProvider: Provider<ReservationProvider>,
            cowDriverStateRepository: Provider<DriverStateObserver>,
            sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
            distanceToCurrentLocationProvider: Provider<DistanceToCurrentLocation>,
            accountNotificationsProvider: Provider<AccountNotificationSource>
        ): HomeStateProvider = HomeStateProvider(
            featureTogglesProvider,
            nearestVehicleProvider,
            networkConnectivityProvider,
            reservationProvider,
            cowDriverStateRepository,
            sharedPreferenceWrapper,
            distanceToCurrentLocationProvider,
            accountNotificationsProvider
        )

        // Despite the Provider suffix in their names, these parameters are already-resolved
        // instances. This is the only place in the class that calls the RadarHintVisibility
        // constructor, and it can be called directly without any providers.
        fun newInstance(
            featureTogglesProvider: FeatureToggles,
            nearestVehicleProvider: NearestVehicleDataSource,
            networkConnectivityProvider: NetworkConnectivityProvider,
            reservationProvider: ReservationProvider,
            cowDriverStateRepository: DriverStateObserver,
            sharedPreferenceWrapper: SharedPreferenceWrapper,
            distanceToCurrentLocationProvider: DistanceToCurrentLocation,
            accountNotificationsProvider: AccountNotificationSource
        ): RadarHintVisibility = RadarHintVisibility(
            featureTogglesProvider,
            nearestVehicleProvider,
            networkConnectivityProvider,
            reservationProvider,
            cowDriverStateRepository,
            sharedPreferenceWrapper,
            distanceToCurrentLocationProvider,
            accountNotificationsProvider
        )
    }
}
