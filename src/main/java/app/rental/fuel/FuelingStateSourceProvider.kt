package app.rental.fuel

import app.location2.LocationListSource
import app.staticfiles.StaticFilesApi
import rental.data.RentedVehicleRepository2
import javax.inject.Provider as a_2
import dagger.internal.Factory as e_2

class FuelingStateSourceProvider(
	private val citiesProvider: a_2<LocationListSource>,
	private val staticFilesApi: a_2<StaticFilesApi>,
	private val rentedVehicleRepository: a_2<RentedVehicleRepository2>,
	private val noCardsInCarReasonsRepository: a_2<NoCardInCarReasonsStorage>
) : e_2<FuelingStateSource> {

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
			citiesProvider: a_2<LocationListSource>,
			staticFilesApi: a_2<StaticFilesApi>,
			rentedVehicleRepository: a_2<RentedVehicleRepository2>,
			noCardsInCarReasonsRepository: a_2<NoCardInCarReasonsStorage>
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
