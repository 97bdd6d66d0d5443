/*
 * Dagger Factory for VehicleProvider2. Each get() fetches a VehicleProvider and passes it to
 * VehicleModule.provideVehicleSource. The result goes through Preconditions.checkNotNull, so a
 * null return throws with the given message. The static create builds the factory without
 * resolving the Provider until get() runs.
 */
package provider.vehicle

import vehicle2.VehicleProvider2
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class VehicleSourceFactory(
	private val module: VehicleModule,
	private val provider: Provider<VehicleProvider>
) : Factory<VehicleProvider2> {

	override fun get(): VehicleProvider2 {
		return provideVehicleSource(module, provider.get())
	}

	companion object {
		@JvmStatic
		fun create(module: VehicleModule, provider: Provider<VehicleProvider>): VehicleSourceFactory {
			return VehicleSourceFactory(module, provider)
		}

		fun provideVehicleSource(module: VehicleModule, provider: VehicleProvider): VehicleProvider2 {
			return Preconditions.checkNotNull(module.provideVehicleSource(provider), "Cannot return null from a non-@Nullable @Provides method")
		}
	}
}
