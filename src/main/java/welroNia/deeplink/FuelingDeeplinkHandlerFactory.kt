/*
 * Builds FuelingDeeplinkHandler for dependency injection. It resolves AppIdentifiers eagerly on
 * each get and wraps the StationActions provider in a lazy. create only stores the two providers.
 */
package welroNia.deeplink

import android_base.AppIdentifiers
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import app.station.api.StationActions

class FuelingDeeplinkHandlerFactory(
    private val pendingGasStationRepositoryProvider: Provider<StationActions>,
    private val appIdentifiersProvider: Provider<AppIdentifiers>
) : Factory<FuelingDeeplinkHandler> {
    override fun get(): FuelingDeeplinkHandler {
        // DoubleCheck.lazy defers the provider call until the handler first calls get on it. Later
        // calls return that same instance, so each handler resolves StationActions at most once.
        return newInstance(
            DoubleCheck.lazy(pendingGasStationRepositoryProvider),
            appIdentifiersProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            pendingGasStationRepositoryProvider: Provider<StationActions>,
            appIdentifiersProvider: Provider<AppIdentifiers>
        ): FuelingDeeplinkHandlerFactory {
            return FuelingDeeplinkHandlerFactory(
                pendingGasStationRepositoryProvider,
                appIdentifiersProvider
            )
        }

        fun newInstance(
            pendingGasStationRepository: Lazy<StationActions>,
            appIdentifiers: AppIdentifiers
        ): FuelingDeeplinkHandler {
            return FuelingDeeplinkHandler(
                pendingGasStationRepository,
                appIdentifiers
            )
        }
    }
}
