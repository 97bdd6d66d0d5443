/*
 * A Dagger factory for the app.config AppUpdateManager, imported here as AppUpdater to tell it
 * apart from update.AppUpdateManager. It resolves the update.AppUpdateManager provider and hands
 * the result to the module's provideAppUpdater.
 */
package update

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.config.AppUpdateManager as AppUpdater

class AppUpdateProviderFactory(private val module: AppUpdateModule,
                               private val appUpdateManagerProvider: Provider<AppUpdateManager>) :
    Factory<AppUpdater> {

  override fun get(): AppUpdater {
    return provideAppUpdate(module, appUpdateManagerProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(module: AppUpdateModule,
               appUpdateManagerProvider: Provider<AppUpdateManager>): AppUpdateProviderFactory {
      return AppUpdateProviderFactory(module, appUpdateManagerProvider)
    }

    fun provideAppUpdate(module: AppUpdateModule,
                         appUpdateManager: AppUpdateManager): AppUpdater {
      // If the module returns null, checkNotNull throws a NullPointerException carrying this
      // message.
      return Preconditions.checkNotNull(module.provideAppUpdater(appUpdateManager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
