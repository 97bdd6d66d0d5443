/*
 * Builds SyveFenSurveyTripDataDtoRepository instances for Dagger, with get resolving a
 * ReactiveStorage Provider and both paths ending in newInstance.
 */
package survey.data

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class SyveFenSurveyTripDataDtoRepository_Factory(private val reactiveStorage: Provider<ReactiveStorage>) : Factory<SyveFenSurveyTripDataDtoRepository> {
    /**
     * Reads the provider on every call and constructs a new repository, so this factory itself
     * caches nothing.
     */
    override fun get(): SyveFenSurveyTripDataDtoRepository = newInstance(reactiveStorage.get())

    companion object {
        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): SyveFenSurveyTripDataDtoRepository_Factory = SyveFenSurveyTripDataDtoRepository_Factory(reactiveStorage)

        // Builds directly from a ReactiveStorage, with no Provider lookup.
        @JvmStatic
        fun newInstance(reactiveStorage: ReactiveStorage): SyveFenSurveyTripDataDtoRepository = SyveFenSurveyTripDataDtoRepository(reactiveStorage)
    }
}
