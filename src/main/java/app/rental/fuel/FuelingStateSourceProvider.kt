/*
 * Dagger factory for FuelingStateSource that holds one Provider per dependency. get() resolves all
 * four Providers when it is called and passes the results to createInstance, so every call builds
 * a new FuelingStateSource. create only wraps the Providers, and createInstance is the path for
 * callers that already have the dependencies.
 */
package app.rental.fuel

import app.location2.LocationListSource
import app.staticfiles.StaticFilesApi
import rental.data.RentedVehicleRepository2
import javax.inject.Provider
import dagger.internal.Factory

class FuelingStateSourceProvider(
	private val citiesProvider: Provider<LocationListSource>,
	private val staticFilesApi: Provider<StaticFilesApi>,
	private val rentedVehicleRepository: Provider<RentedVehicleRepository2>,
	private val noCardsInCarReasonsRepository: Provider<NoCardInCarReasonsStorage>
) : Factory<FuelingStateSource> {

	// region provider methods
	override fun get() = createInstance(
		citiesProvider.get(),
		staticFilesApi.get(),
		rentedVehicleRepository.get(),
		noCardsInCarReasonsRepository.get()
	)
	// endregion

	companion object {
		// region factory methods
		@JvmStatic
		fun create(
			citiesProvider: Provider<LocationListSource>,
			staticFilesApi: Provider<StaticFilesApi>,
			rentedVehicleRepository: Provider<RentedVehicleRepository2>,
			noCardsInCarReasonsRepository: Provider<NoCardInCarReasonsStorage>
		) = FuelingStateSourceProvider(citiesProvider,
			staticFilesApi,
			rentedVehicleRepository,
			noCardsInCarReasonsRepository)

		// Arguments are passed by position, so their order must follow FuelingStateSource's
		// constructor.
		fun createInstance(
			citiesProvider: LocationListSource,
			staticFilesApi: StaticFilesApi,
			rentedVehicleRepository: RentedVehicleRepository2,
			noCardsInCarReasonsRepository: NoCardInCarReasonsStorage
		) = FuelingStateSource(citiesProvider,
			staticFilesApi,
			rentedVehicleRepository,
			noCardsInCarReasonsRepository)
		// endregion
	}
}
