/*
 * Dagger factory that builds AddressPlaceSource from providers of its two dependencies.
 */
package app.geocode

import app.config.AddressSearchService
import app.config.PersonalDataRepository
import dagger.internal.Factory
import javax.inject.Provider

class AddressPlaceSourceFactory(
    private val geocoder: Provider<AddressSearchService>,
    private val personalDataProvider: Provider<PersonalDataRepository>
) : Factory<AddressPlaceSource> {
    /**
     * Both providers are read on every call, so each get returns a new instance built from
     * whatever the providers supply at that moment.
     */
    override fun get(): AddressPlaceSource {
        return newAddressPlaceSource(geocoder.get(), personalDataProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            geocoder: Provider<AddressSearchService>,
            personalDataProvider: Provider<PersonalDataRepository>
        ): AddressPlaceSourceFactory {
            return AddressPlaceSourceFactory(geocoder, personalDataProvider)
        }

        /**
         * Builds an instance directly from dependencies that have already been obtained; get
         * delegates here after unwrapping its providers.
         */
        fun newAddressPlaceSource(
            geocoder: AddressSearchService,
            personalDataProvider: PersonalDataRepository
        ): AddressPlaceSource {
            return AddressPlaceSource(geocoder, personalDataProvider)
        }
    }
}
