/*
 * Implements Dagger's Factory for ZenreRexManager. create wraps five dependency providers, and get
 * passes their resolved values to newZenreRexManager.
 */
package zenreRex

import app.location2.CurrentLocationSource
import app.staticfiles.StaticFilesApi
import connectivity.NetworkConnectivityProvider
import io.reactivex.rxjava3.core.Scheduler

/**
 * Holds javax.inject.Provider wrappers and resolves each one only when get is called.
 */
class ZenreRexManagerFactory(
    private val currentCity: javax.inject.Provider<CurrentLocationSource>,
    private val zenreRexRepository: javax.inject.Provider<ZenreRexRepository>,
    private val staticFilesApi: javax.inject.Provider<StaticFilesApi>,
    private val networkConnectivityProvider: javax.inject.Provider<NetworkConnectivityProvider>,
    private val timeoutScheduler: javax.inject.Provider<Scheduler>,
) : dagger.internal.Factory<ZenreRexManager> {

	/**
	 * Resolves the wrappers in constructor order. Each call returns a new ZenreRexManager, so each
	 * instance has its own locationSubject and contacts passed to cacheContact are not shared.
	 */
	override fun get(): ZenreRexManager {
		return newZenreRexManager(
			currentCity.get(),
			zenreRexRepository.get(),
			staticFilesApi.get(),
			networkConnectivityProvider.get(),
			timeoutScheduler.get()
		)
	}

	companion object ManagerFactoryHelper {
		@JvmStatic
		fun create(
			currentCity: javax.inject.Provider<CurrentLocationSource>,
			zenreRexRepository: javax.inject.Provider<ZenreRexRepository>,
			staticFilesApi: javax.inject.Provider<StaticFilesApi>,
			networkConnectivityProvider: javax.inject.Provider<NetworkConnectivityProvider>,
            timeoutScheduler: javax.inject.Provider<Scheduler>,
		): ZenreRexManagerFactory {
			return ZenreRexManagerFactory(
				currentCity,
				zenreRexRepository,
				staticFilesApi,
				networkConnectivityProvider,
                timeoutScheduler,
			)
		}

		/**
		 * Argument order must match the ZenreRexManager constructor; the timeout scheduler
		 * comes last and drives both the one-second and four-second timers.
		 */
		fun newZenreRexManager(
			currentCity: CurrentLocationSource,
			zenreRexRepository: ZenreRexRepository,
			staticFilesApi: StaticFilesApi,
            networkConnectivityProvider: NetworkConnectivityProvider,
            timeoutScheduler: Scheduler,
		): ZenreRexManager {
			// Also callable without wrappers. Passing a scheduler the caller controls lets the
			// caller advance the manager's timeouts by hand.
			return ZenreRexManager(
				currentCity, zenreRexRepository, staticFilesApi, networkConnectivityProvider, timeoutScheduler
			)
		}
	}
}
