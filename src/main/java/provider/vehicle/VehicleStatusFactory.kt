/*
 * Dagger Factory for NearestVehicleDataSource. Each get() resolves a NearestVehiclesProvider and
 * hands it to VehicleModule.provideVehicleStatus. The result goes through
 * Preconditions.checkNotNull, so a null from the module fails at injection. The factory caches
 * nothing, so every get() yields a fresh adapter.
 */
package provider.vehicle

import vehicle2.NearestVehicleDataSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class VehicleStatusFactory(
	private val module: VehicleModule,
	private val provider: Provider<NearestVehiclesProvider>
) : Factory<NearestVehicleDataSource> {

	override fun get(): NearestVehicleDataSource {
		return provideVehicleStatus(module, provider.get())
	}

	companion object {
		@JvmStatic
		fun create(module: VehicleModule, provider: Provider<NearestVehiclesProvider>): VehicleStatusFactory {
			return VehicleStatusFactory(module, provider)
		}

		fun provideVehicleStatus(module: VehicleModule, provider: NearestVehiclesProvider): NearestVehicleDataSource {
			return Preconditions.checkNotNull(module.provideVehicleStatus(provider), "Cannot return null from a non-@Nullable @Provides method")
		}
	}
}
