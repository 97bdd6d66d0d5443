package app.search

import android.content.Context

import app.geocode.AddressPlaceSource

import dagger.internal.Factory as e_2

import javax.inject.Provider as a_2

/**
 * Builds AddressSearch from providers of the context and address source.
 */
class AddressSearchFactory(
    private val context: a_2<Context>,
    private val homeAddressProvider: a_2<AddressPlaceSource>,
) : e_2<AddressSearch> {
    /**
     * Each call fetches fresh dependencies and makes a new instance.
     */
    override fun get(): AddressSearch = newInstance(context.get(), homeAddressProvider.get())

    companion object {

        @JvmStatic
        fun create(
            context: a_2<Context>,
            homeAddressProvider: a_2<AddressPlaceSource>,
        ): AddressSearchFactory {
            return AddressSearchFactory(context, homeAddressProvider)
        }

        fun newInstance(context: Context, homeAddressProvider: AddressPlaceSource): AddressSearch {
            return AddressSearch(context, homeAddressProvider)
        }
    }
}
