package update

import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2
import app.config.AppUpdateManager as AppUpdater

class AppUpdateProviderFactory(private val module: AppUpdateModule,
                               private val it: a_2<AppUpdateManager>) :
    e_2<AppUpdater> {

  override fun get(): AppUpdater {
    return provideAppUpdate(module, it.get())
  }

  companion object {
    @JvmStatic
    fun create(module: AppUpdateModule,
               it: a_2<AppUpdateManager>): AppUpdateProviderFactory {
      return AppUpdateProviderFactory(module, it)
    }

    fun provideAppUpdate(module: AppUpdateModule,
                         it: AppUpdateManager): AppUpdater {
      // The module's result is passed together with the message to use if it is null.
      return i_2.checkNotNull(module.provideAppUpdater(it),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
