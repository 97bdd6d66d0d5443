/*
 * Dagger-style factory that builds a BuildSeriesSource by taking a BuildSeriesRepository from its
 * provider and handing it to BuildSeriesModule.provideBuildSeriesHandle. The repository is fetched
 * from the provider on every get() call, so whether callers share one repository depends on that
 * provider's scoping.
 */
package vehicle

import app.config.BuildSeriesSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class BuildSeriesHandleFactory(
  private val module: BuildSeriesModule,
  private val buildSeriesRepositoryProvider: Provider<BuildSeriesRepository>
) : Factory<BuildSeriesSource> {
  override fun get(): BuildSeriesSource = BuildSeriesHandleFactory.provideHandle(module,
      buildSeriesRepositoryProvider.get())

  companion object {
    @JvmStatic
    fun create(module: BuildSeriesModule,
        buildSeriesRepositoryProvider: Provider<BuildSeriesRepository>):
        BuildSeriesHandleFactory = BuildSeriesHandleFactory(module, buildSeriesRepositoryProvider)

    fun provideHandle(module: BuildSeriesModule, buildSeriesRepository: BuildSeriesRepository):
        BuildSeriesSource =
        Preconditions.checkNotNull(module.provideBuildSeriesHandle(buildSeriesRepository),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
