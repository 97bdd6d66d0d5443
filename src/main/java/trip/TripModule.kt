/*
 * Dagger module that binds five app-level interfaces to thin adapters in this package, each
 * wrapping one injected dependency. Every binding carries the application scope annotation, so
 * Dagger keeps a single instance of each per component of that scope.
 */
package trip

import android.annotation.SuppressLint
import trip.reconnect.HowToInfoProvider
import dagger.Module
import dagger.Provides
import scopes.ApplicationScope as AppScope
import fuel.PeldeDexFuelTypeRepository
import app.config.HowToProvider
import app.location.source.LocationSource
import rental.data.RentedVehicleLocator
import app.vehicle.AvailabilitySource
import app.vehicle.TripProvider
import app.station.api.FuelTypeSource

@Module
@SuppressLint("MissingDoc")
class TripModule {

  /**
   * Each parameter type must be something Dagger can supply, and each method only wraps its
   * argument.
   */
  @AppScope @Provides fun provideHowToInfoProvider(it: HowToInfoProvider): HowToProvider =
    HowToInfoProviderImpl(it)

  @AppScope @Provides fun provideCowStateSource(it: RentalConnectivityMonitor): TripProvider =
    CowStateSourceImpl(it)

  @AppScope @Provides fun provideRentalStartFlagSource(start: GarraRioFlowMonitor): AvailabilitySource =
    RentalStartFlagSourceImpl(start)

  @AppScope @Provides fun provideLocationSource(it: RentedVehicleLocator): LocationSource =
    LocationSourceImpl(it)

  @AppScope @Provides fun provideFuelTypeSource(it: PeldeDexFuelTypeRepository): FuelTypeSource =
    FuelTypeSourceImpl(it)
}
