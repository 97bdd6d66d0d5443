/*
 * Keeps the build-series and tutorial-key repositories in step with app configuration. start()
 * subscribes to appConfigProvider.appConfigs and passes allBuildSeriesOf and hasBuildSeries into
 * the chain. For each AllBuildSeries that reaches the subscriber, it logs the update, stores the
 * whole set, then gives the tutorial repository the list of their ids.
 */
package com.prironia.vehicle

import sysalio.velbetia.sdk.buildseries.BuildSeriesRepository
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.supervisor.Supervisor
import sysalio.velbetia.sdk.tutorial.TutorialKeysRepository
import com.prironia.appconfig.AllBuildSeries
import com.prironia.appconfig.AppConfig
import com.prironia.appconfig.AppConfigProvider
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.utils.LogScope

class BuildSeriesSupervisor(
    private val appConfigProvider: AppConfigProvider,
    private val tutorialKeysRepository: TutorialKeysRepository,
    private val buildSeriesRepository: BuildSeriesRepository
) : Supervisor {

    override fun start() {
        appConfigProvider.appConfigs
                .E0(::allBuildSeriesOf)
                .d0(::hasBuildSeries)
                .subscribeObservableStrictly {
                    Logger.log(LogScope.APP_CONFIG, "App config has been updated")
                    buildSeriesRepository.updateBuildSeries(it)
                    tutorialKeysRepository.updateBuildSeriesIds(it.list.map { it.buildSeriesId }.toList())
                }
    }

    private fun allBuildSeriesOf(appConfig: AppConfig): AllBuildSeries = appConfig.allBuildSeries
    /**
     * Returns true only when at least one build series is present.
     */
    private fun hasBuildSeries(allBuildSeries: AllBuildSeries) = allBuildSeries.list.isNotEmpty()
}
