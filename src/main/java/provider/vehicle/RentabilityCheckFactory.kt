/*
 * Supplies a BuildSeriesLocationCheck to Dagger. Each get() takes a RentabilityCheckProvider from
 * the injected Provider and passes it to VehicleModule.provideRentabilityCheck. The result goes
 * through Preconditions.checkNotNull, so a null from the module throws right away, with the given
 * message, instead of reaching the caller.
 */
package provider.vehicle

import app.config.BuildSeriesLocationCheck
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class RentabilityCheckFactory(
	private val module: VehicleModule,
	private val provider: Provider<RentabilityCheckProvider>
) : Factory<BuildSeriesLocationCheck> {

	override fun get(): BuildSeriesLocationCheck {
		return provideRentabilityCheck(module, provider.get())
	}

	companion object {
		@JvmStatic
		fun create(module: VehicleModule, provider: Provider<RentabilityCheckProvider>): RentabilityCheckFactory {
			return RentabilityCheckFactory(module, provider)
		}

		fun provideRentabilityCheck(module: VehicleModule, provider: RentabilityCheckProvider): BuildSeriesLocationCheck {
			return Preconditions.checkNotNull(module.provideRentabilityCheck(provider), "Cannot return null from a non-@Nullable @Provides method")
		}
	}
}
