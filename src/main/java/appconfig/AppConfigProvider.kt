/*
 * Fetches app config on every refresh tick, retrying failures, and shares the resulting configs
 * through config. It also derives a one-way availability signal. availabilityRelay is the state
 * shared by the two paths. Successful configs containing locations and build series set it to
 * AVAILABLE. Fetch errors set it to UNAVAILABLE before each retry. The availability stream filters
 * and maps that state.
 */
package appconfig

import androidUtils.LogScope
import com.jakewharton.rxrelay3.BehaviorRelay
import communication.net.RetryWithConnectivity
import connectivity.NetworkConnectivityProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.logging3.Logger2
import app.connectivity.resumeOnOfflineSingle
import rx.extensions.shareReplay
import rx.extensions.fetchWithCache
import rx.extensions.pairWithPrevious
import app.info.display.StateStore
import java.util.concurrent.TimeUnit

@javax.inject.Singleton
class AppConfigProvider(
  private val appConfigApiClient: AppConfigRepository,
  private val appConfigRepository: AppConfigStorage,
  refreshObservable: Observable<Long>,
  private val retryPublisher: Single<Long>,
  private val networkConnectivityProvider: NetworkConnectivityProvider
) {

  private val availabilityRelay: StateStore<AppConfigAvailability>

  /**
   * Refreshes immediately and then every 5 minutes, and waits 5 seconds between failed-fetch
   * retries, with both timers on timerScheduler.
   */
  constructor(appConfigApiClient: AppConfigRepository, repository: AppConfigStorage,
      timerScheduler: Scheduler, networkConnectivityProvider: NetworkConnectivityProvider
  ) : this(
    appConfigApiClient,
    repository,
    Observable.interval(
      0L,
      5L,
      TimeUnit.MINUTES,
      timerScheduler
    ),
    Single.timer(
      5L,
      TimeUnit.SECONDS,
      timerScheduler
    ),
    networkConnectivityProvider
  )

  /**
   * App config could fail to load or not be available.
   */
  enum class AppConfigAvailability {
    UNKNOWN,
    AVAILABLE,
    UNAVAILABLE
  }

  /**
   * Fetches the config on every emission of the refresh observable.
   * Exposes [config] - an Observable of the AppConfig.
   */
  val config: Observable<AppConfig>
  val availability: Observable<Boolean>

  init {
    availabilityRelay = StateStore.FACTORY
      .create(
        "AppConfigProvider",
        BehaviorRelay.createDefault(AppConfigAvailability.UNKNOWN)
      )

    // When a new tick arrives, switchMap drops the previous fetch if it is still running.
    val configs = refreshObservable.switchMap({ _ -> this.fetchConfig() })
      .doOnNext {
        // A config with either list empty leaves the state unchanged, so availability is never set
        // to true for it.
        if (it.locations.isNotEmpty() && it.allBuildSeries.list.isNotEmpty()) {
          availabilityRelay
            .updateState(
              AppConfigAvailability.AVAILABLE,
              "Locations are available"
            )
        }
      }
      .distinctUntilChanged()
    config = configs.shareReplay()

    availability =
      availabilityRelay
        .asObservable()
        .distinctUntilChanged()
        .pairWithPrevious()
        .filter {
          (it.previous() != AppConfigAvailability.AVAILABLE || it.current() != AppConfigAvailability.UNAVAILABLE) && it.current() != AppConfigAvailability.UNKNOWN
        }
        .map { it.current() == AppConfigAvailability.AVAILABLE }
        .takeUntil { it: Boolean -> it }
        .doOnNext {
          Logger2.log(
            LogScope.LOGIC, "App config available = " + it
          )
        }
  }

  private fun fetchConfig(): Observable<AppConfig> {
    val retried: Single<AppConfig> = appConfigApiClient
      .fetchAppConfig()
      .resumeOnOfflineSingle()
      .retryWhen(RetryWithConnectivity.singleAction(networkConnectivityProvider.connectedState))
      .retryWhen { errors ->
        errors.doOnNext {
          availabilityRelay
            .updateState(
              AppConfigAvailability.UNAVAILABLE,
              "Unable to load location from server. Retrying"
            )
        }.flatMapSingle { retryPublisher }
      }

    return retried.fetchWithCache(appConfigRepository)
  }
}
