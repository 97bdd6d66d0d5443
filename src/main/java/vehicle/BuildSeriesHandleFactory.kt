package vehicle

import app.config.BuildSeriesSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class BuildSeriesHandleFactory(
  private val module: BuildSeriesModule,
  private val it: Provider<BuildSeriesRepository>
) : Factory<BuildSeriesSource> {
  override fun get(): BuildSeriesSource = BuildSeriesHandleFactory.provideHandle(module,
      it.get())

  companion object {
    @JvmStatic
    fun create(module: BuildSeriesModule,
        it: Provider<BuildSeriesRepository>):
        BuildSeriesHandleFactory = BuildSeriesHandleFactory(module, it)

    fun provideHandle(module: BuildSeriesModule, it: BuildSeriesRepository):
        BuildSeriesSource =
        Preconditions.checkNotNull(module.provideBuildSeriesHandle(it),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
