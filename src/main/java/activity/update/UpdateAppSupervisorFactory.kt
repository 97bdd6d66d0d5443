package activity.update

import android_base.ActivityLifecycleDispatcher
import app.privilor.ReadyAwaiter
import dagger.internal.Factory as Factory2
import navigation2.Router
import javax.inject.Provider as Provider3

/**
 * Builds an UpdateAppSupervisor from three providers, resolving each one afresh on every get()
 * call.
 */
class UpdateAppSupervisorFactory(
  private val activities: Provider3<ActivityLifecycleDispatcher>,
  private val cowConnectivity: Provider3<ReadyAwaiter>,
  private val flowIntents: Provider3<Router>
) : Factory2<UpdateAppSupervisor> {

  /**
   * Calls the providers at call time, so each supervisor gets whatever instances they hand out at
   * that moment.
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
      activities: Provider3<ActivityLifecycleDispatcher>,
      cowConnectivity: Provider3<ReadyAwaiter>,
      flowIntents: Provider3<Router>
    ): UpdateAppSupervisorFactory {
      return UpdateAppSupervisorFactory (
          activities, cowConnectivity, flowIntents)
    }

    /**
     * Builds the supervisor directly from resolved dependencies, with no provider lookup.
     */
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
