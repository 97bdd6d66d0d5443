package update

import app.info.display.ClockProvider
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class AppUpdateManagerFactory(
  private val userDismissedAppUpdateRepository: a_2<UserDismissedAppUpdateRepository>,
  private val googlePlayAppUpdateInteractor: a_2<GooglePlayAppUpdateInteractor>,
  private val clockProvider: a_2<ClockProvider>
) : e_2<AppUpdateManager> {

  /**
   * Builds a new AppUpdateManager on each call from the current provider values. Nothing is cached
   * here.
   */
  override fun get(): AppUpdateManager {
    return newAppUpdateManager(userDismissedAppUpdateRepository.get(), googlePlayAppUpdateInteractor.get(),
        clockProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(userDismissedAppUpdateRepository: a_2<UserDismissedAppUpdateRepository>,
               googlePlayAppUpdateInteractor: a_2<GooglePlayAppUpdateInteractor>,
               clockProvider: a_2<ClockProvider>)
        : AppUpdateManagerFactory {
      return AppUpdateManagerFactory(userDismissedAppUpdateRepository, googlePlayAppUpdateInteractor, clockProvider)
    }

    /**
     * A direct constructor call that takes already-resolved dependencies instead of providers.
     */
    fun newAppUpdateManager(userDismissedAppUpdateRepository: UserDismissedAppUpdateRepository,
                            googlePlayAppUpdateInteractor: GooglePlayAppUpdateInteractor,
                            clockProvider: ClockProvider): AppUpdateManager {
      return AppUpdateManager(userDismissedAppUpdateRepository, googlePlayAppUpdateInteractor, clockProvider)
    }
  }
}
