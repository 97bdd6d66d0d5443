/*
 * Factory producing a new SwitchVehicleFilterButtonBinder on each get() call, taking the injector
 * from the wrapped Provider at that point; create wraps a provider, while newInstance skips it and
 * builds from an injector.
 */
package filter.ui

import dagger.MembersInjector
import javax.inject.Provider

class SwitchVehicleFilterButtonBinderProvider(
  private val injector: Provider<MembersInjector<SwitchVehicleFilterButton>>
) : dagger.internal.Factory<SwitchVehicleFilterButtonBinder> {
  override fun get(): SwitchVehicleFilterButtonBinder = Factory.newInstance(
      injector = injector.get())

  companion object Factory {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<SwitchVehicleFilterButton>>):
        SwitchVehicleFilterButtonBinderProvider =
        SwitchVehicleFilterButtonBinderProvider(injector = injector)

    fun newInstance(injector: MembersInjector<SwitchVehicleFilterButton>):
        SwitchVehicleFilterButtonBinder = SwitchVehicleFilterButtonBinder(injector = injector)
  }
}
