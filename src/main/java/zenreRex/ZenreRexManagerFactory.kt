package zenreRex

import app.location2.CurrentLocationSource
import app.staticfiles.StaticFilesApi
import connectivity.NetworkConnectivityProvider
import io.reactivex.rxjava3.core.Scheduler

/**
 * Holds qa.a_2 wrappers and resolves each one only when get is called.
 */
class ZenreRexManagerFactory(
    private val currentCity: qa.a_2<CurrentLocationSource>,
    private val zenreRexRepository: qa.a_2<ZenreRexRepository>,
    private val staticFilesApi: qa.a_2<StaticFilesApi>,
    private val networkConnectivityProvider: qa.a_2<NetworkConnectivityProvider>,
    private val timeoutScheduler: qa.a_2<Scheduler>,
) : h7.e_2<ZenreRexManager> {

	/**
	 * Every call resolves all five dependencies again and returns a separate manager instance, so
	 * managers don't share their locationSubject.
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
			currentCity: qa.a_2<CurrentLocationSource>,
			zenreRexRepository: qa.a_2<ZenreRexRepository>,
			staticFilesApi: qa.a_2<StaticFilesApi>,
			networkConnectivityProvider: qa.a_2<NetworkConnectivityProvider>,
            timeoutScheduler: qa.a_2<Scheduler>,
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
			return ZenreRexManager(
				currentCity, zenreRexRepository, staticFilesApi, networkConnectivityProvider, timeoutScheduler
			)
		}
	}
}
