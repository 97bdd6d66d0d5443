/*
 * Dagger factory for AvailabilitySource: the GarraRioFlowMonitor from its provider feeds
 * TripModule.provideRentalStartFlagSource, whose result is then null-checked.
 */
package trip

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.vehicle.AvailabilitySource

/**
 * Produces the AvailabilitySource from the module, resolving the GarraRioFlowMonitor on each
 * get.
 */
class RentalStartFlagSourceFactory(
  private val module: TripModule,
  private val start: @JvmSuppressWildcards Provider<GarraRioFlowMonitor>
) : Factory<AvailabilitySource> {

  override fun get(): AvailabilitySource {
    // Nothing is cached here, so repeated get calls rerun the module method with whatever the
    // provider returns.
    return provideInstance(module, start.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: TripModule,
      start: Provider<GarraRioFlowMonitor>
    ): RentalStartFlagSourceFactory {
      return RentalStartFlagSourceFactory(module, start)
    }

    fun provideInstance(
      module: TripModule,
      start: GarraRioFlowMonitor
    ): AvailabilitySource {
      // A null result ends in a NullPointerException with this message.
      return Preconditions.checkNotNull(module.provideRentalStartFlagSource(start), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
