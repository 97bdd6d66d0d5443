/*
 * Builds ApplicationForegroundSupervisor from providers for the dispatcher and the listener set.
 * get() resolves both providers and hands the values to newInstance. create only wraps providers
 * that are already given, and newInstance builds directly from resolved values.
 */
package foreground

import android_base.ActivityLifecycleDispatcher
import dagger.internal.Factory
import lifecycle.AppLifecycleListener
import javax.inject.Provider
class ApplicationForegroundSupervisorFactory(
    private val activities: Provider<ActivityLifecycleDispatcher>,
    private val presenters: Provider<Set<@JvmSuppressWildcards AppLifecycleListener>>,
) : Factory<ApplicationForegroundSupervisor> {

  override fun get(): ApplicationForegroundSupervisor {
    // Each call asks both providers again and builds a new supervisor. Nothing is cached in this
    // factory.
    return newInstance(activities.get(), presenters.get())
  }

  companion object {
    @JvmStatic
    fun create(
        activities: Provider<ActivityLifecycleDispatcher>,
        presenters: Provider<Set<@JvmSuppressWildcards AppLifecycleListener>>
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
