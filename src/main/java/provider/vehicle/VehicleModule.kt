/*
 * Adapts existing providers to the vehicle2 and config interfaces by returning anonymous objects
 * that forward each call to the injected argument. The adapters only hand back the argument's
 * streams, so none of them subscribes to anything on its own. The rentability check is the only
 * adapter that adds logic.
 */
package provider.vehicle

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.config.BuildSeriesLocationCheck
import vehicle2.LoadingStateProvider
import vehicle2.NearestVehicleDataSource
import vehicle2.VehicleProvider2
import javax.inject.Singleton
import loading.CityLoadingStateProvider
import model.Vehicle
import provider.vehicle.loading.LoadingState
import vehicle.BuildSeries

class VehicleModule {
	@Singleton
	fun provideVehicleSource(
		it: VehicleProvider
	): VehicleProvider2 {
		return object:VehicleProvider2{
			override fun observe(): Observable<List<Vehicle>> {
				return it.vehicles
			}

		}
	}

	@Singleton
	fun provideRentabilityCheck(
		it: RentabilityCheckProvider
	): BuildSeriesLocationCheck {
		return object:BuildSeriesLocationCheck{
			override fun isAvailableAt(buildSeries: BuildSeries, locationAlias: String): Single<Boolean> {
				// Uses only the first check set, and firstOrError fails if that stream completes
				// with no item. The result is true only when checkParams returns NoRequirement;
				// any other requirement yields false.
				return it.observeChecks().firstOrError().map { it.checkParams(buildSeries, locationAlias) == RentabilityRequirement.NoRequirement }
			}
		}

	}

	@Singleton
	fun provideVehicleStatus(
		it: NearestVehiclesProvider
	): NearestVehicleDataSource {
		return object:NearestVehicleDataSource{
			/**
			 * getAllVehicles forwards to getNearestVehicles and observeVehicles forwards to
			 * getVehicles, so a change to either mapping changes what both callers receive.
			 */
			override fun getAllVehicles(): Observable<List<VehicleWithDistance>> {
				return it.getNearestVehicles()
			}

			override fun observeVehicles(): Observable<List<VehicleWithDistance>> {
				return it.getVehicles()
			}

			override fun observe(): Observable<VehicleWithDistance> {
				return it.getNearestVehicle()
			}
		}
	}

	@Singleton
	fun provideLoadingState(
		it: CityLoadingStateProvider
	): LoadingStateProvider {
		return object:LoadingStateProvider{
			override fun observe(): Observable<LoadingState> {
				return it.loadingStates
			}
		}
	}

}
