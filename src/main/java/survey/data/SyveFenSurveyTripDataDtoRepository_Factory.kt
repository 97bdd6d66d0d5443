package survey.data

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.ReactiveStorage

/**
 * Resolves the storage from the provider on every get, so each call builds a new repository.
 */
class SyveFenSurveyTripDataDtoRepository_Factory(private val reactiveStorage: Provider3<ReactiveStorage>) : Factory2<SyveFenSurveyTripDataDtoRepository> {
    override fun get(): SyveFenSurveyTripDataDtoRepository = newInstance(reactiveStorage.get())

    companion object {
        // Static so callers can build the factory without an instance.
        @JvmStatic
        fun create(reactiveStorage: Provider3<ReactiveStorage>): SyveFenSurveyTripDataDtoRepository_Factory = SyveFenSurveyTripDataDtoRepository_Factory(reactiveStorage)

        // Builds the repository directly from an already resolved storage, bypassing the provider.
        @JvmStatic
        fun newInstance(reactiveStorage: ReactiveStorage): SyveFenSurveyTripDataDtoRepository = SyveFenSurveyTripDataDtoRepository(reactiveStorage)
    }
}
