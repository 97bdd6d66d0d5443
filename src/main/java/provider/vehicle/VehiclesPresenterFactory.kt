/*
 * Dagger Factory for VehiclesPresenter. get() resolves all four Providers and passes them to the
 * constructor. The factory holds no instance, so every get() builds a new presenter with its own
 * location state and loading subject, despite the @Singleton annotation on the class. Any single
 * shared presenter must come from whoever calls get().
 */
package provider.vehicle

import io.reactivex.rxjava3.core.Scheduler
import app.privilor.CowConnectionObserver
import app.privilor.LocationVehiclesObserver
import dagger.internal.Factory
import app.location2.CurrentLocationSource
import javax.inject.Provider

class VehiclesPresenterFactory(
	private val currentCityProvider: Provider<CurrentLocationSource>,
	private val cowConnectivity: Provider<CowConnectionObserver>,
	private val cowVehicles: Provider<LocationVehiclesObserver>,
	private val scheduler: Provider<Scheduler>
) : Factory<VehiclesPresenter> {
	override fun get(): VehiclesPresenter {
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
			currentCityProvider: Provider<CurrentLocationSource>,
			cowConnectivity: Provider<CowConnectionObserver>,
			cowVehicles: Provider<LocationVehiclesObserver>,
			scheduler: Provider<Scheduler>
		): VehiclesPresenterFactory {
			return VehiclesPresenterFactory(currentCityProvider, cowConnectivity, cowVehicles, scheduler)
		}

		/**
		 * Builds a presenter from already-resolved dependencies, so callers that hold them need
		 * not wrap them in Providers.
		 */
		fun createPresenter(
			currentCityProvider: CurrentLocationSource,
			cowConnectivity: CowConnectionObserver,
			cowVehicles: LocationVehiclesObserver,
			scheduler: Scheduler
		) = VehiclesPresenter(currentCityProvider, cowConnectivity, cowVehicles, scheduler)
	}
}
