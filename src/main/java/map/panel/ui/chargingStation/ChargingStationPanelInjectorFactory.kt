/*
 * Dagger factory that produces a ChargingStationPanelInjector from a provided members injector.
 */
package map.panel.ui.chargingStation

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

public class ChargingStationPanelInjectorFactory(
  private val injector: Provider<MembersInjector<ChargingStationPanel>>,
) : Factory<ChargingStationPanelInjector> {
  /**
   * Each call fetches the injector again and returns a new wrapper; nothing is cached here.
   */
  public override fun `get`(): ChargingStationPanelInjector = newInstance(injector.get())

  public companion object {
    @JvmStatic
    public fun create(injector: Provider<MembersInjector<ChargingStationPanel>>):
        ChargingStationPanelInjectorFactory = ChargingStationPanelInjectorFactory(injector)

    // Builds directly from an injector already in hand, without going through a provider.
    public fun newInstance(injector: MembersInjector<ChargingStationPanel>):
        ChargingStationPanelInjector = ChargingStationPanelInjector(injector)
  }
}
