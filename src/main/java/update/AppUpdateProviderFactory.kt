package update

import h7.e_2
import h7.i_2
import qa.a_2
import updater.AppUpdater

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
      return i_2.c(module.provideAppUpdater(it),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
