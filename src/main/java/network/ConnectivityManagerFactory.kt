package network

import connectivity.NetworkConnectivityProvider

/**
 * Holds the connectivity provider that the start hands over for code created outside the
 * component.
 */
object ConnectivityManagerFactory {
    @Volatile
    var connectivityProvider: NetworkConnectivityProvider? = null
        private set

    fun setConnectivityProvider(provider: NetworkConnectivityProvider) {
        connectivityProvider = provider
    }
}
