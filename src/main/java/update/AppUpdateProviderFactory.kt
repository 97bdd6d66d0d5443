package update

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.config.AppUpdateManager as AppUpdater

class AppUpdateProviderFactory(private val module: AppUpdateModule,
                               private val it: Provider<AppUpdateManager>) :
    Factory<AppUpdater> {

  override fun get(): AppUpdater {
    return provideAppUpdate(module, it.get())
  }

  companion object {
    @JvmStatic
    fun create(module: AppUpdateModule,
               it: Provider<AppUpdateManager>): AppUpdateProviderFactory {
      return AppUpdateProviderFactory(module, it)
    }

    fun provideAppUpdate(module: AppUpdateModule,
                         it: AppUpdateManager): AppUpdater {
      // The module's result is passed together with the message to use if it is null.
      return Preconditions.checkNotNull(module.provideAppUpdater(it),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
