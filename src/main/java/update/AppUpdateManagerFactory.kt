/*
 * A Dagger factory that builds AppUpdateManager from three providers. create wraps the providers,
 * and get resolves each one and constructs a manager through newAppUpdateManager, so every call to
 * get returns a new instance.
 */
package update

import app.info.display.ClockProvider
import dagger.internal.Factory
import javax.inject.Provider

class AppUpdateManagerFactory(
  private val userDismissedAppUpdateRepository: Provider<UserDismissedAppUpdateRepository>,
  private val googlePlayAppUpdateInteractor: Provider<GooglePlayAppUpdateInteractor>,
  private val clockProvider: Provider<ClockProvider>
) : Factory<AppUpdateManager> {

  /**
   * Each provider is resolved on every call, so the dependencies come from whatever the providers
   * return at that moment.
   */
  override fun get(): AppUpdateManager {
    return newAppUpdateManager(userDismissedAppUpdateRepository.get(), googlePlayAppUpdateInteractor.get(),
        clockProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(userDismissedAppUpdateRepository: Provider<UserDismissedAppUpdateRepository>,
               googlePlayAppUpdateInteractor: Provider<GooglePlayAppUpdateInteractor>,
               clockProvider: Provider<ClockProvider>)
        : AppUpdateManagerFactory {
      return AppUpdateManagerFactory(userDismissedAppUpdateRepository, googlePlayAppUpdateInteractor, clockProvider)
    }

    /**
     * A static-style entry point that takes the dependencies directly instead of through
     * providers.
     */
    fun newAppUpdateManager(userDismissedAppUpdateRepository: UserDismissedAppUpdateRepository,
                            googlePlayAppUpdateInteractor: GooglePlayAppUpdateInteractor,
                            clockProvider: ClockProvider): AppUpdateManager {
      return AppUpdateManager(userDismissedAppUpdateRepository, googlePlayAppUpdateInteractor, clockProvider)
    }
  }
}
