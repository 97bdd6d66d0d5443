/*
 * Builds RadarPanelViewModel instances for dependency injection. get resolves every Provider at
 * call time and passes the results to newPresenter, so each call yields a new view model built
 * from whatever the providers return at that moment. newFactory only wraps the five providers, and
 * newPresenter builds a view model directly from dependencies that are already resolved.
 */
package radar.panel

import app.location3.CountrySource
import dagger.internal.Factory
import app.focus.FocusChangeInteractor
import app.config.AddressSearchService
import javax.inject.Provider
import app.radar.presentation.RadarActions
import app.radar.presentation.RadarStateHolder

/**
 * The providers are stored unresolved; none is read until get is called.
 */
class RadarPanelViewModelFactory(
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val radarProvider: Provider<RadarStateHolder>,
    private val geocoder: Provider<AddressSearchService>,
    private val radarInteractor: Provider<RadarActions>,
    private val countryProvider: Provider<CountrySource>
) : Factory<RadarPanelViewModel> {

    companion object {
        @JvmStatic
        fun newFactory(
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            radarProvider: Provider<RadarStateHolder>,
            geocoder: Provider<AddressSearchService>,
            radarInteractor: Provider<RadarActions>,
            countryProvider: Provider<CountrySource>
        ): RadarPanelViewModelFactory {
            return RadarPanelViewModelFactory(
                focusChangeInteractor,
                radarProvider,
                geocoder,
                radarInteractor,
                countryProvider
            )
        }

        /**
         * Passes its arguments to the constructor in the same order, so callers can build a view
         * model without providers.
         */
        fun newPresenter(
            focusChangeInteractor: FocusChangeInteractor,
            radarProvider: RadarStateHolder,
            geocoder: AddressSearchService,
            radarInteractor: RadarActions,
            countryProvider: CountrySource
        ): RadarPanelViewModel {
            return RadarPanelViewModel(
                focusChangeInteractor,
                radarProvider,
                geocoder,
                radarInteractor,
                countryProvider
            )
        }
    }

    /**
     * Nothing is cached here, so each call constructs a separate view model.
     */
    override fun get(): RadarPanelViewModel {
        return newPresenter(
            focusChangeInteractor.get(),
            radarProvider.get(),
            geocoder.get(),
            radarInteractor.get(),
            countryProvider.get()
        )
    }
}
