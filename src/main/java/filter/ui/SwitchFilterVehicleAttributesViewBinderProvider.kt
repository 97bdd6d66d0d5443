/*
 * Factory that builds a new SwitchFilterVehicleAttributesViewBinder on each get() call, asking the
 * wrapped Provider for the members injector at that moment; create wraps a provider, while
 * newInstance builds a binder straight from an injector.
 */
package filter.ui

import dagger.MembersInjector
import javax.inject.Provider

class SwitchFilterVehicleAttributesViewBinderProvider(
  private val injector: Provider<MembersInjector<SwitchFilterVehicleAttributesView>>
) : dagger.internal.Factory<SwitchFilterVehicleAttributesViewBinder> {
  /**
   * The provider is read here, at get() time, not when the factory is constructed.
   */
  override fun get(): SwitchFilterVehicleAttributesViewBinder = Factory.newInstance(
      injector = injector.get())

  companion object Factory {
    @JvmStatic
    fun create(
      injector: Provider<MembersInjector<SwitchFilterVehicleAttributesView>>
    ): SwitchFilterVehicleAttributesViewBinderProvider =
        SwitchFilterVehicleAttributesViewBinderProvider(injector = injector)

    fun newInstance(
      injector: MembersInjector<SwitchFilterVehicleAttributesView>
    ): SwitchFilterVehicleAttributesViewBinder = SwitchFilterVehicleAttributesViewBinder(injector =
        injector)
  }
}
