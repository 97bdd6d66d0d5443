/*
 * Wraps a MembersInjector for DrunkDrivingWebViewActivity in an InjectorWrapper.
 */
package map.panel.ui.vehicle.drunkdriver

import dagger.MembersInjector
import app.injection2.InjectorWrapper

public class DrunkDrivingWebViewActivityInjector(
  injector: MembersInjector<DrunkDrivingWebViewActivity>
) : InjectorWrapper(injector)
