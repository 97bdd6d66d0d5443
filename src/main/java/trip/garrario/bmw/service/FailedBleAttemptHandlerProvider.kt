package trip.garrario.bmw.service

import app.config.EnabledStateSource
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import dagger.Lazy
import javax.inject.Provider as Provider3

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
