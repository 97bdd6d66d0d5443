package jalvero

import connectivity.ConnectivityStateProvider

import dagger.internal.Factory as Factory2

import javax.inject.Provider as Provider3

class GardaNiaSourceFactory(
    private val networkStateProvider: Provider3<ConnectivityStateProvider>,
) : Factory2<GardaNiaSource> {
    /**
     * Each get() builds a new source, fetching the provider at that moment instead of holding one
     * instance.
     */
    override fun get(): GardaNiaSource = newSource(networkStateProvider.get())

    companion object {
        @JvmStatic
        fun create(networkStateProvider: Provider3<ConnectivityStateProvider>): GardaNiaSourceFactory =
            GardaNiaSourceFactory(networkStateProvider)

        // Builds a source straight from a ready provider, skipping the Provider3 lookup.
        fun newSource(networkStateProvider: ConnectivityStateProvider): GardaNiaSource =
            GardaNiaSource(networkStateProvider)
    }
}
