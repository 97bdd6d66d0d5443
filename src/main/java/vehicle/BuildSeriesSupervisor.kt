/*
 * On start, subscribes to app config updates, logs each one and passes its build series list to
 * BuildSeriesRepository.
 */
package vehicle

import androidUtils.LogScope

import appconfig.AllBuildSeries
import appconfig.AppConfigProvider

import javax.inject.Singleton

import framework.Startable

import app.logging3.Logger2

import rx.observers.subscribeStrictly

/**
 * See [BuildSeriesRepository]
 */
@Singleton
class BuildSeriesSupervisor(
    private val appConfigProvider: AppConfigProvider,
    private val buildSeriesRepository: BuildSeriesRepository
) : Startable {

    override fun start() {
        appConfigProvider.config
            .map { it.allBuildSeries }
            .filter { it: AllBuildSeries -> it.list.isNotEmpty() }
            .subscribeStrictly {
                Logger2.info(LogScope.APP_CONFIG, "App config has been updated")
                buildSeriesRepository.setBuildSeries(it)
            }
    }
}
