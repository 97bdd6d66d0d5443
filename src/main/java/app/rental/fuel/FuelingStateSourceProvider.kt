package app.rental.fuel

import app.location2.LocationListSource
import app.staticfiles.StaticFilesApi
import rental.data.RentedVehicleRepository2

class FuelingStateSourceProvider(
	private val citiesProvider: qa.a_2<LocationListSource>,
	private val staticFilesApi: qa.a_2<StaticFilesApi>,
	private val rentedVehicleRepository: qa.a_2<RentedVehicleRepository2>,
	private val noCardsInCarReasonsRepository: qa.a_2<NoCardInCarReasonsStorage>
) : h7.e_2<FuelingStateSource> {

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
			citiesProvider: qa.a_2<LocationListSource>,
			staticFilesApi: qa.a_2<StaticFilesApi>,
			rentedVehicleRepository: qa.a_2<RentedVehicleRepository2>,
			noCardsInCarReasonsRepository: qa.a_2<NoCardInCarReasonsStorage>
		) = FuelingStateSourceProvider(citiesProvider,
			staticFilesApi,
			rentedVehicleRepository,
			noCardsInCarReasonsRepository)

		// Argument order must match the constructor, which takes cities first and storage last.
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
