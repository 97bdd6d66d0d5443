/*
 * A Dagger factory that produces DrunkDrivingWebViewActivityInjector wrappers. get pulls a
 * MembersInjector from the stored provider and wraps it through createInjector, so each call
 * yields a new wrapper around whatever the provider returns. create only stores the provider.
 */
package map.panel.ui.vehicle.drunkdriver

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

public class DrunkDrivingWebViewActivityInjectorFactory(
  private val injector: Provider<MembersInjector<DrunkDrivingWebViewActivity>>
) : Factory<DrunkDrivingWebViewActivityInjector> {
  override fun get(): DrunkDrivingWebViewActivityInjector {
    return createInjector(injector.get())
  }

  public companion object {
    @JvmStatic
    public fun create(injector: Provider<MembersInjector<DrunkDrivingWebViewActivity>>):
        DrunkDrivingWebViewActivityInjectorFactory = DrunkDrivingWebViewActivityInjectorFactory(injector)

    public fun createInjector(injector: MembersInjector<DrunkDrivingWebViewActivity>):
        DrunkDrivingWebViewActivityInjector =
        DrunkDrivingWebViewActivityInjector(injector)
  }
}
