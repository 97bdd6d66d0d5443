/*
 * Builds AppConfigProvider instances for dependency injection from four providers: a repository, a
 * storage, a scheduler and a connectivity provider. get resolves each provider at call time and
 * hands the resulting objects to newInstance, which passes them to the AppConfigProvider
 * constructor in the same order. create only wraps the providers and resolves nothing.
 */
package appconfig

import io.reactivex.rxjava3.core.Scheduler
import connectivity.NetworkConnectivityProvider
import dagger.internal.Factory
import javax.inject.Provider

class AppConfigProviderFactory(
    private val appConfigApiClient: Provider<AppConfigRepository>,
    private val repository: Provider<AppConfigStorage>,
    private val timerScheduler: Provider<Scheduler>,
    private val networkConnectivityProvider: Provider<NetworkConnectivityProvider>
) : Factory<AppConfigProvider> {

    /**
     * Each call resolves all four providers afresh and builds a new AppConfigProvider, so whether
     * instances are shared depends on how those providers are scoped.
     */
    override fun get(): AppConfigProvider {
        return newInstance(
        appConfigApiClient.get(),
        repository.get(),
        timerScheduler.get(),
        networkConnectivityProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            appConfigApiClient: Provider<AppConfigRepository>,
            repository: Provider<AppConfigStorage>,
            timerScheduler: Provider<Scheduler>,
            networkConnectivityProvider: Provider<NetworkConnectivityProvider>
        ): AppConfigProviderFactory {
            return AppConfigProviderFactory(
                appConfigApiClient,
            repository,
            timerScheduler,
            networkConnectivityProvider
            )
        }

        fun newInstance(
            appConfigApiClient: AppConfigRepository,
            repository: AppConfigStorage,
            timerScheduler: Scheduler,
            networkConnectivityProvider: NetworkConnectivityProvider
        ): AppConfigProvider {
            return AppConfigProvider(
                appConfigApiClient,
            repository,
            timerScheduler,
            networkConnectivityProvider
            )
        }
    }
}
