package trip

import app.location.source.LocationSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.data.RentedVehicleLocator

class RentalDataProviderFactory(
  private val module: TripModule, private val it: Provider<RentedVehicleLocator>) : Factory<LocationSource> {

  override fun get(): LocationSource {
    // The locator is resolved from its provider on every call, so each get() builds a fresh
    // LocationSource.
    return Companion.provideTripInfo(module, it.get())
  }

  companion object {
    fun provideTripInfo(
      module: TripModule, it: RentedVehicleLocator): LocationSource {
      // A null from the module fails here with this message instead of reaching callers typed as
      // non-null.
      return Preconditions.checkNotNull(module.provideLocationSource(it),
        "Cannot return null from a non-@Nullable @Provides method")
    }

    @JvmStatic
    fun create(
      module: TripModule, it: Provider<RentedVehicleLocator>): RentalDataProviderFactory {
      return RentalDataProviderFactory(module, it)
    }
  }
}
