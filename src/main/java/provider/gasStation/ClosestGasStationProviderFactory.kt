/*
 * Dagger factory that builds ClosestGasStationProvider from four injected providers. Each call to
 * get() resolves every provider and constructs a new instance through newInstance. The static
 * create method builds the factory itself from those providers.
 */
package provider.gasStation

import io.reactivex.rxjava3.core.Scheduler
import app.vehicle.OfflineRentedVehicleRepository
import provider.gasStation.data.GasStationProvider
import userLocation.UserLocationStreams

class ClosestGasStationProviderFactory(
    gasStationProvider: javax.inject.Provider<GasStationProvider>,
    userLocationProvider: javax.inject.Provider<UserLocationStreams>,
    rentedVehicle: javax.inject.Provider<OfflineRentedVehicleRepository>,
    computationScheduler: javax.inject.Provider<Scheduler>
) : dagger.internal.Factory<ClosestGasStationProvider> {

    /**
     * The providers are stored unresolved, so each dependency is looked up only when get() runs.
     */
    private val gasStationProviderFactory = gasStationProvider
    private val userLocationProviderFactory = userLocationProvider
    private val rentedVehicleFactory = rentedVehicle
    private val computationSchedulerFactory = computationScheduler

    /**
     * Returns a new instance on every call, because this factory keeps no cache.
     */
    override fun get() = newInstance(
        gasStationProviderFactory.get(),
        userLocationProviderFactory.get(),
        rentedVehicleFactory.get(),
        computationSchedulerFactory.get()
    )

    companion object {
        // @JvmStatic lets Java callers call create on the class directly rather than through
        // Companion.
        @JvmStatic
        fun create(
            gasStationProvider: javax.inject.Provider<GasStationProvider>,
            userLocationProvider: javax.inject.Provider<UserLocationStreams>,
            rentedVehicle: javax.inject.Provider<OfflineRentedVehicleRepository>,
            computationScheduler: javax.inject.Provider<Scheduler>
        ) = ClosestGasStationProviderFactory(
            gasStationProvider,
            userLocationProvider,
            rentedVehicle,
            computationScheduler
        )

        // Builds straight from resolved dependencies, skipping the providers; get() delegates
        // here.
        fun newInstance(
            gasStationProvider: GasStationProvider,
            userLocationProvider: UserLocationStreams,
            rentedVehicle: OfflineRentedVehicleRepository,
            computationScheduler: Scheduler
        ) = ClosestGasStationProvider(
            gasStationProvider,
            userLocationProvider,
            rentedVehicle,
            computationScheduler
        )
    }
}
