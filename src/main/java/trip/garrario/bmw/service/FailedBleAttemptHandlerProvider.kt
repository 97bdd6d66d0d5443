/*
 * Creates a new FailedBleAttemptHandler on each get call from a provider of the network state
 * source.
 */
package trip.garrario.bmw.service

import app.config.EnabledStateSource
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import dagger.Lazy
import javax.inject.Provider

class FailedBleAttemptHandlerProvider(
    private val networkConnectivityProvider: Provider<EnabledStateSource>,
) : Factory<FailedBleAttemptHandler> {

    override fun get(): FailedBleAttemptHandler {
        // DoubleCheck.lazy defers resolving EnabledStateSource until the handler first calls get
        // on it, which happens in onForeground, and returns that same instance on later calls.
        val networkConnectivityProviderLazy = DoubleCheck.lazy(networkConnectivityProvider)
        return newInstance(networkConnectivityProviderLazy)
    }

    companion object {

        @JvmStatic
        fun create(networkConnectivityProvider: Provider<EnabledStateSource>): FailedBleAttemptHandlerProvider {
            return FailedBleAttemptHandlerProvider(networkConnectivityProvider)
        }

        fun newInstance(networkConnectivityProvider: Lazy<EnabledStateSource>) =
            FailedBleAttemptHandler(networkConnectivityProvider)
    }
}
