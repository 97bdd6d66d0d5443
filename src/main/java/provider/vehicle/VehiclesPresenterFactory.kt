package provider.vehicle

import io.reactivex.rxjava3.core.Scheduler
import app.privilor.CowConnectionObserver
import app.privilor.LocationVehiclesObserver
import dagger.internal.Factory as Factory2
import app.location2.CurrentLocationSource
import javax.inject.Provider as Provider3

class VehiclesPresenterFactory(
	private val currentCityProvider: Provider3<CurrentLocationSource>,
	private val cowConnectivity: Provider3<CowConnectionObserver>,
	private val cowVehicles: Provider3<LocationVehiclesObserver>,
	private val scheduler: Provider3<Scheduler>
) : Factory2<VehiclesPresenter> {
	override fun get(): VehiclesPresenter {
		// Each call resolves all four providers and builds a new presenter, so the presenter's
		// location state is not shared.
		return createPresenter(
			currentCityProvider.get(),
			cowConnectivity.get(),
			cowVehicles.get(),
			scheduler.get()
		)
	}

	companion object {
		@JvmStatic
		fun create(
			currentCityProvider: Provider3<CurrentLocationSource>,
			cowConnectivity: Provider3<CowConnectionObserver>,
			cowVehicles: Provider3<LocationVehiclesObserver>,
			scheduler: Provider3<Scheduler>
		): VehiclesPresenterFactory {
			return VehiclesPresenterFactory(currentCityProvider, cowConnectivity, cowVehicles, scheduler)
		}

		fun createPresenter(
			currentCityProvider: CurrentLocationSource,
			cowConnectivity: CowConnectionObserver,
			cowVehicles: LocationVehiclesObserver,
			scheduler: Scheduler
		) = VehiclesPresenter(currentCityProvider, cowConnectivity, cowVehicles, scheduler)
	}
}
