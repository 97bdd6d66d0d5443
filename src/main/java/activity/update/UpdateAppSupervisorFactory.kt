/*
 * Builds UpdateAppSupervisor instances for dependency injection. create wraps the three providers
 * in a factory, and get takes one value from each provider and hands them to newInstance, which
 * calls the constructor directly. Nothing is cached here, so every get call builds a new
 * supervisor.
 */
package activity.update

import android_base.ActivityLifecycleDispatcher
import app.privilor.ReadyAwaiter
import dagger.internal.Factory
import navigation2.Router
import javax.inject.Provider

class UpdateAppSupervisorFactory(
  private val activities: Provider<ActivityLifecycleDispatcher>,
  private val cowConnectivity: Provider<ReadyAwaiter>,
  private val flowIntents: Provider<Router>
) : Factory<UpdateAppSupervisor> {

  /**
   * Asks each provider again on every call, so the supervisor receives whatever instances the
   * providers return at that moment.
   */
  override fun get(): UpdateAppSupervisor {
    return newInstance(
          activities = activities.get(),
          cowConnectivity = cowConnectivity.get(),
          flowIntents = flowIntents.get()
      )
  }

  companion object {

    @JvmStatic fun create(
      activities: Provider<ActivityLifecycleDispatcher>,
      cowConnectivity: Provider<ReadyAwaiter>,
      flowIntents: Provider<Router>
    ): UpdateAppSupervisorFactory {
      return UpdateAppSupervisorFactory (
          activities, cowConnectivity, flowIntents)
    }

    fun newInstance(
      activities: ActivityLifecycleDispatcher,
      cowConnectivity: ReadyAwaiter,
      flowIntents: Router
    ): UpdateAppSupervisor {
      return UpdateAppSupervisor (`activities`,
          cowConnectivity, flowIntents)
    }
  }
}
