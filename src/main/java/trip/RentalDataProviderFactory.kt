/*
 * Dagger factory that produces a LocationSource from TripModule. No locator is needed at
 * construction: each get() resolves one from its provider, then provideTripInfo asks the module to
 * build the source.
 */
package trip

import app.location.source.LocationSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.data.RentedVehicleLocator

class RentalDataProviderFactory(
  private val module: TripModule, private val rentedVehicleLocatorProvider: Provider<RentedVehicleLocator>) : Factory<LocationSource> {

  override fun get(): LocationSource {
    return Companion.provideTripInfo(module, rentedVehicleLocatorProvider.get())
  }

  companion object {
    fun provideTripInfo(
      module: TripModule, rentedVehicleLocator: RentedVehicleLocator): LocationSource {
      // checkNotNull throws with the given message if the module returns null, so callers never
      // receive a null LocationSource.
      return Preconditions.checkNotNull(module.provideLocationSource(rentedVehicleLocator),
        "Cannot return null from a non-@Nullable @Provides method")
    }

    @JvmStatic
    fun create(
      module: TripModule, rentedVehicleLocatorProvider: Provider<RentedVehicleLocator>): RentalDataProviderFactory {
      return RentalDataProviderFactory(module, rentedVehicleLocatorProvider)
    }
  }
}
