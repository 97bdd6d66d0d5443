/*
 * Dagger Factory for VehicleListSource. This factory keeps no instance: each get() pulls a
 * FilteredVehicleProvider from the Provider and builds a new VehicleListSource around it.
 */
package provider.vehicle

import dagger.internal.Factory
import javax.inject.Provider

class VehicleListSourceFactory(
	private val provider: Provider<FilteredVehicleProvider>
) : Factory<VehicleListSource> {

	override fun get(): VehicleListSource {
		return createVehicleList(provider.get())
	}

	companion object {
		@JvmStatic
		fun create(provider: Provider<FilteredVehicleProvider>): VehicleListSourceFactory {
			return VehicleListSourceFactory(provider)
		}

		fun createVehicleList(cowVehicleProvider: FilteredVehicleProvider) =
			VehicleListSource(cowVehicleProvider)
	}
}
