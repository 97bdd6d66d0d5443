/*
 * Factory that builds AddressSearch from providers of a Context and the home address source.
 */
package app.search

import android.content.Context

import app.geocode.AddressPlaceSource

import dagger.internal.Factory

import javax.inject.Provider

class AddressSearchFactory(
    private val context: Provider<Context>,
    private val homeAddressProvider: Provider<AddressPlaceSource>,
) : Factory<AddressSearch> {
    /**
     * Resolves both providers on each call and constructs a new AddressSearch through its internal
     * constructor.
     */
    override fun get(): AddressSearch = newInstance(context.get(), homeAddressProvider.get())

    companion object {

        @JvmStatic
        fun create(
            context: Provider<Context>,
            homeAddressProvider: Provider<AddressPlaceSource>,
        ): AddressSearchFactory {
            return AddressSearchFactory(context, homeAddressProvider)
        }

        // Builds directly from dependencies the caller already holds, skipping the providers.
        fun newInstance(context: Context, homeAddressProvider: AddressPlaceSource): AddressSearch {
            return AddressSearch(context, homeAddressProvider)
        }
    }
}
