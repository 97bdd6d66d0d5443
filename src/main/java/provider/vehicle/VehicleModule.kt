package provider.vehicle

import concurrency.Observable2
import concurrency.Single
import app.config.BuildSeriesLocationCheck
import datasource.LoadingStateProvider
import datasource.NearestVehicleDataSource
import datasource.VehicleProvider2
import injection.Provides
import loading.CityLoadingStateProvider
import model.Vehicle
import provider.vehicle.loading.LoadingState
import vehicle.BuildSeries

class VehicleModule {
	@Provides
	fun provideVehicleSource(
		it: VehicleProvider
	): VehicleProvider2 {
		// Adapts the provider's vehicles stream to the VehicleProvider2 interface without extra
		// operators.
		return object:VehicleProvider2{
			override fun observe(): Observable2<List<Vehicle>> {
				return it.vehicles
			}

		}
	}

	@Provides
	fun provideRentabilityCheck(
		it: RentabilityCheckProvider
	): BuildSeriesLocationCheck {
		return object:BuildSeriesLocationCheck{
			override fun isAvailableAt(buildSeries: BuildSeries, locationAlias: String): Single<Boolean> {
				// Only the first check set is used, and firstOrError fails the Single if the
				// stream completes empty. Available means no requirement applies.
				return it.observeChecks().firstOrError().map { it.checkParams(buildSeries, locationAlias) == RentabilityRequirement.NoRequirement }
			}
		}

	}

	@Provides
	fun provideVehicleStatus(
		it: NearestVehiclesProvider
	): NearestVehicleDataSource {
		// Each method forwards to the matching stream on the provider, so all three share its
		// behavior.
		return object:NearestVehicleDataSource{
			override fun observeNearestVehicles(): Observable2<List<VehicleWithDistance>> {
				return it.getNearestVehicles()
			}

			override fun observeVehicles(): Observable2<List<VehicleWithDistance>> {
				return it.vehicles
			}

			override fun observe(): Observable2<VehicleWithDistance> {
				return it.nearestVehicle
			}
		}
	}

	@Provides
	fun provideLoadingState(
		it: CityLoadingStateProvider
	): LoadingStateProvider {
		return object:LoadingStateProvider{
			override fun observe(): Observable2<LoadingState> {
				return it.loadingStates
			}
		}
	}

}
