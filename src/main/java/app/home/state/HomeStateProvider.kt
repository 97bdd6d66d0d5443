package app.home.state

import app.config.AccountNotificationSource
import app.config.FeatureToggles
import connectivity.NetworkConnectivityProvider
import app.privilor.DriverStateObserver
import dagger.internal.Factory as e_2
import vehicle2.NearestVehicleDataSource
import javax.inject.Provider as a_2
import app.reservation.ReservationProvider
import storage.SharedPreferenceWrapper

/**
 * Despite its name, this provider builds a RadarHintVisibility, not a home state object; it only
 * wires the eight dependencies together.
 */
class HomeStateProvider(
    private val featureTogglesProvider: a_2<FeatureToggles>,
    private val nearestVehicleProvider: a_2<NearestVehicleDataSource>,
    private val networkConnectivityProvider: a_2<NetworkConnectivityProvider>,
    private val reservationProvider: a_2<ReservationProvider>,
    private val cowDriverStateRepository: a_2<DriverStateObserver>,
    private val sharedPreferenceWrapper: a_2<SharedPreferenceWrapper>,
    private val distanceToCurrentLocationProvider: a_2<DistanceToCurrentLocation>,
    private val accountNotificationsProvider: a_2<AccountNotificationSource>
) : e_2<RadarHintVisibility> {
    /**
     * Each call resolves every provider and returns a new RadarHintVisibility, so nothing is
     * cached between calls.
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

    /**
     * The companion is named Factory so get() can call Factory.newInstance; create wraps providers
     * while newInstance takes resolved instances.
     */
    companion object Factory {
        // Exposed as a static method so Java callers can build the provider without going through
        // the companion.
        @JvmStatic
        fun create(
            featureTogglesProvider: a_2<FeatureToggles>,
            nearestVehicleProvider: a_2<NearestVehicleDataSource>,
            networkConnectivityProvider: a_2<NetworkConnectivityProvider>,
            reservationProvider: a_2<ReservationProvider>,
            cowDriverStateRepository: a_2<DriverStateObserver>,
            sharedPreferenceWrapper: a_2<SharedPreferenceWrapper>,
            distanceToCurrentLocationProvider: a_2<DistanceToCurrentLocation>,
            accountNotificationsProvider: a_2<AccountNotificationSource>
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

        // Argument order must match the RadarHintVisibility constructor, since all eight are
        // passed positionally.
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
