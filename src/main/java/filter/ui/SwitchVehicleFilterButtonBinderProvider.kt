package filter.ui

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Returns a new binder per get call, resolving the injector provider lazily each time.
 */
class SwitchVehicleFilterButtonBinderProvider(
  private val injector: Provider3<MembersInjector<SwitchVehicleFilterButton>>
) : Factory2<SwitchVehicleFilterButtonBinder> {
  override fun get(): SwitchVehicleFilterButtonBinder = Factory.newInstance(
      injector = injector.get())

  companion object Factory {
    @JvmStatic
    fun create(injector: Provider3<MembersInjector<SwitchVehicleFilterButton>>):
        SwitchVehicleFilterButtonBinderProvider =
        SwitchVehicleFilterButtonBinderProvider(injector = injector)

    // Creates the binder from an already resolved injector.
    fun newInstance(injector: MembersInjector<SwitchVehicleFilterButton>):
        SwitchVehicleFilterButtonBinder = SwitchVehicleFilterButtonBinder(injector = injector)
  }
}
