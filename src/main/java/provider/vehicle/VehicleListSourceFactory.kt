package provider.vehicle

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class VehicleListSourceFactory(
	private val provider: Provider3<FilteredVehicleProvider>
) : Factory2<VehicleListSource> {

	override fun get(): VehicleListSource {
		// Each get() builds a new instance from whatever the provider returns now.
		return createVehicleList(provider.get())
	}

	companion object {
		@JvmStatic
		fun create(provider: Provider3<FilteredVehicleProvider>): VehicleListSourceFactory {
			return VehicleListSourceFactory(provider)
		}

		fun createVehicleList(cowVehicleProvider: FilteredVehicleProvider) =
			VehicleListSource(cowVehicleProvider)
	}
}
