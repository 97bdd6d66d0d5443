package foreground

import android_base.ActivityLifecycleDispatcher
import dagger.internal.Factory as Factory2
import lifecycle.AppLifecycleListener
import javax.inject.Provider as Provider3
class ApplicationForegroundSupervisorFactory(
    private val activities: Provider3<ActivityLifecycleDispatcher>,
    private val presenters: Provider3<Set<@JvmSuppressWildcards AppLifecycleListener>>,
) : Factory2<ApplicationForegroundSupervisor> {

  /**
   * Resolves both providers on every call, so each get builds a new supervisor.
   */
  override fun get(): ApplicationForegroundSupervisor {
    return newInstance(activities.get(), presenters.get())
  }

  /**
   * The static create only wraps the providers; newInstance takes already-resolved values.
   */
  companion object {
    @JvmStatic
    fun create(
        activities: Provider3<ActivityLifecycleDispatcher>,
        presenters: Provider3<Set<@JvmSuppressWildcards AppLifecycleListener>>
    ): ApplicationForegroundSupervisorFactory {
          return ApplicationForegroundSupervisorFactory(activities, presenters);
            }

    fun newInstance(
      activities: ActivityLifecycleDispatcher,
      presenters: Set<@JvmSuppressWildcards AppLifecycleListener>
    ) : ApplicationForegroundSupervisor {
      return ApplicationForegroundSupervisor(activities, presenters)
    }
  }
}
