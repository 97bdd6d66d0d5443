/*
 * Supplies GardaNiaSource to Dagger, getting the ConnectivityStateProvider from its Provider each
 * time get is called.
 */
package jalvero

import connectivity.ConnectivityStateProvider

import dagger.internal.Factory

import javax.inject.Provider

class GardaNiaSourceFactory(
    private val networkStateProvider: Provider<ConnectivityStateProvider>,
) : Factory<GardaNiaSource> {
    /**
     * Each call makes a new source; the factory holds no instance.
     */
    override fun get(): GardaNiaSource = newSource(networkStateProvider.get())

    companion object {
        // @JvmStatic lets Java callers use create as a static method.
        @JvmStatic
        fun create(networkStateProvider: Provider<ConnectivityStateProvider>): GardaNiaSourceFactory =
            GardaNiaSourceFactory(networkStateProvider)

        // Builds a source straight from a ready provider, skipping the Provider lookup.
        fun newSource(networkStateProvider: ConnectivityStateProvider): GardaNiaSource =
            GardaNiaSource(networkStateProvider)
    }
}
