package appconfig

import io.reactivex.rxjava3.core.Scheduler
import connectivity.NetworkConnectivityProvider
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds AppConfigProvider instances from providers; each get() resolves every dependency afresh,
 * so the result shares only what the providers themselves share.
 */
class AppConfigProviderFactory(
    private val appConfigApiClient: Provider3<AppConfigRepository>,
    private val repository: Provider3<AppConfigStorage>,
    private val timerScheduler: Provider3<Scheduler>,
    private val networkConnectivityProvider: Provider3<NetworkConnectivityProvider>
) : Factory2<AppConfigProvider> {

    /**
     * Dependencies are fetched in constructor order; a provider that fails here aborts the whole
     * construction.
     */
    override fun get(): AppConfigProvider {
        return newInstance(
        appConfigApiClient.get(),
        repository.get(),
        timerScheduler.get(),
        networkConnectivityProvider.get()
        )
    }

    /**
     * create wraps providers for lazy use, while newInstance takes already-resolved dependencies
     * for direct construction.
     */
    companion object {
        @JvmStatic
        fun create(
            appConfigApiClient: Provider3<AppConfigRepository>,
            repository: Provider3<AppConfigStorage>,
            timerScheduler: Provider3<Scheduler>,
            networkConnectivityProvider: Provider3<NetworkConnectivityProvider>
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
