package trip.garrario.bmw.service

import app.config.EnabledStateSource
import factories.Factory2
import factories.Providers
import app.inject.Lazy
import providers.Provider3

/**
 * Builds a new FailedBleAttemptHandler on each get call, so the failure count is not shared
 * between instances.
 */
class FailedBleAttemptHandlerProvider(
    private val networkConnectivityProvider: Provider3<EnabledStateSource>,
) : Factory2<FailedBleAttemptHandler> {

    override fun get(): FailedBleAttemptHandler {
        // Wrapping the provider lazily keeps the connectivity source from being resolved until the
        // handler first subscribes.
        val networkConnectivityProviderLazy = Providers.lazy(networkConnectivityProvider)
        return newInstance(networkConnectivityProviderLazy)
    }

    companion object {

        @JvmStatic
        fun create(networkConnectivityProvider: Provider3<EnabledStateSource>): FailedBleAttemptHandlerProvider {
            return FailedBleAttemptHandlerProvider(networkConnectivityProvider)
        }

        fun newInstance(networkConnectivityProvider: Lazy<EnabledStateSource>) =
            FailedBleAttemptHandler(networkConnectivityProvider)
    }
}
