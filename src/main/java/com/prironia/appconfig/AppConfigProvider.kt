/*
 * Keeps the app configuration loaded on a repeating schedule and reports whether it is available.
 * Each refresh value starts a new load from the API client; the load is retried on connectivity,
 * handled on error and cached through the repository. Results are shared to subscribers as
 * appConfigs. A private availability subject is written by two paths: the result stream sets
 * AVAILABLE and the load's error path sets UNAVAILABLE. The availability stream turns changes in
 * that subject into booleans.
 */
package com.prironia.appconfig

import sysalio.velbetia.sdk.appconfig.AppConfigApiClient
import sysalio.velbetia.sdk.appconfig.AppConfigRepository
import sysalio.velbetia.sdk.connectivity.NetworkConnectivityProvider
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.network.mapResponse
import sysalio.velbetia.sdk.rx.cacheWith
import sysalio.velbetia.sdk.rx.pairwise
import sysalio.velbetia.sdk.rx.replayShare
import sysalio.velbetia.sdk.subjects.SubjectFactory
import sysalio.velbetia.sdk.yx.b
import com.prironia.communication.net.RetryWithConnectivity
import com.prironia.utils.LogScope
import java.util.concurrent.TimeUnit

class AppConfigProvider(
        private val appConfigApiClient: AppConfigApiClient,
        private val appConfigRepository: AppConfigRepository,
        refreshObservable: n<Long>,
        private val retryPublisher: v<Long>,
        private val networkConnectivityProvider: NetworkConnectivityProvider
) {

    /**
     * Builds the refresh source and retry publisher from the companion's five-minute and
     * five-second constants on the given scheduler.
     */
    constructor(appConfigApiClient: AppConfigApiClient,
                repository: AppConfigRepository,
                timerScheduler: u,
                networkConnectivityProvider: NetworkConnectivityProvider
    ) : this(
            appConfigApiClient,
            repository,
            n.y0(0, REFRESH_INTERVAL_MINUTES, TimeUnit.MINUTES, timerScheduler),
            v.W(RETRY_TIME_S, TimeUnit.SECONDS, timerScheduler),
            networkConnectivityProvider
    )

    /**
     * The subject is created from UNKNOWN, and the availability stream filters that value out.
     */
    private val appConfigAvailabilitySubject: SubjectFactory<AppConfigAvailability> =
            SubjectFactory.create("AppConfigProvider", b.R1(AppConfigAvailability.UNKNOWN))

    /**
     * The lambda ignores the refresh value and calls loadAppConfig again.
     */
    val appConfigs: n<AppConfig> = refreshObservable.o1 { loadAppConfig() }
            .V {
                // AVAILABLE is set only when both locations and build series are non-empty. An
                // empty config leaves the previous state unchanged.
                if (it.locations.isNotEmpty() && it.allBuildSeries.list.isNotEmpty()) {
                    appConfigAvailabilitySubject.update(AppConfigAvailability.AVAILABLE,
                            "Locations are available")
                }
            }
            .L()
            .replayShare()

    /**
     * Availability pairs each state with the one before it. For example, UNKNOWN→AVAILABLE gives
     * true, UNKNOWN→UNAVAILABLE gives false, and AVAILABLE→UNAVAILABLE is dropped, so a failed
     * refresh after a success never reports false.
     */
    val availability: n<Boolean> = appConfigAvailabilitySubject
            .observe()
            .L()
            .pairwise()
            // Skips the initial UNKNOWN state and a drop from AVAILABLE back to UNAVAILABLE
            .d0 {
                (it.previous != AppConfigAvailability.AVAILABLE
                        || it.current != AppConfigAvailability.UNAVAILABLE)
                        && it.current != AppConfigAvailability.UNKNOWN
            }
            .E0 { it.current == AppConfigAvailability.AVAILABLE }
            .w1 { available -> available }
            .V { Logger.log(LogScope.LOGIC, "App config available = $it") }

    /**
     * The request passes through mapResponse and a retry from RetryWithConnectivity driven by
     * connectivity changes. It then goes through an error handler that defers to retryPublisher,
     * and is finally combined with appConfigRepository by cacheWith.
     */
    private fun loadAppConfig(): n<AppConfig> =
            appConfigApiClient.getAppConfig()
                    .mapResponse()
                    .O(RetryWithConnectivity.retrySingle(networkConnectivityProvider.observeConnectivity()))
                    .O { errors ->
                        errors
                                .p {
                                    // Every error reaching this handler marks UNAVAILABLE before
                                    // the retry publisher is used.
                                    appConfigAvailabilitySubject.update(AppConfigAvailability.UNAVAILABLE,
                                            "Unable to load location from server. Retrying")
                                }
                                .C { retryPublisher }
                    }
                    .cacheWith(appConfigRepository)

    private companion object {
        // Minutes between refresh values in the secondary constructor.
        const val REFRESH_INTERVAL_MINUTES: Long = 5
        // Seconds used for the retry publisher in the secondary constructor.
        const val RETRY_TIME_S: Long = 5
    }

    /**
     * In this code UNKNOWN is only the initial value. Updates set only AVAILABLE or UNAVAILABLE.
     */
    enum class AppConfigAvailability {
        UNKNOWN, AVAILABLE, UNAVAILABLE
    }

}
