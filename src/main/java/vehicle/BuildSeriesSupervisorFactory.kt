/*
 * Dagger-style factory for BuildSeriesSupervisor. get() resolves an AppConfigProvider and a
 * BuildSeriesRepository from their providers at call time and passes both through newSupervisor to
 * the constructor. Each get() therefore creates a new supervisor, built from whatever instances
 * the providers return then.
 */
package vehicle

import appconfig.AppConfigProvider
import dagger.internal.Factory
import javax.inject.Provider

class BuildSeriesSupervisorFactory(
  private val appConfigProvider: Provider<AppConfigProvider>,
  private val buildSeriesRepository: Provider<BuildSeriesRepository>
) : Factory<BuildSeriesSupervisor> {
  override fun get(): BuildSeriesSupervisor =
      BuildSeriesSupervisorFactory.newSupervisor(appConfigProvider.get(),
      buildSeriesRepository.get())

  companion object {
    @JvmStatic
    fun create(appConfigProvider: Provider<AppConfigProvider>,
        buildSeriesRepository: Provider<BuildSeriesRepository>):
        BuildSeriesSupervisorFactory =
        BuildSeriesSupervisorFactory(appConfigProvider, buildSeriesRepository)

    fun newSupervisor(appConfigProvider: AppConfigProvider,
        buildSeriesRepository: BuildSeriesRepository):
        BuildSeriesSupervisor = BuildSeriesSupervisor(appConfigProvider, buildSeriesRepository)
  }
}
