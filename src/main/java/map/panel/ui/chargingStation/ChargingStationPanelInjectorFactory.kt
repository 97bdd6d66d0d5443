package map.panel.ui.chargingStation

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

public class ChargingStationPanelInjectorFactory(
  private val injector: Provider3<MembersInjector<ChargingStationPanel>>,
) : Factory2<ChargingStationPanelInjector> {
  /**
   * Reads the provider on every call, so each get() returns a new wrapper.
   */
  public override fun `get`(): ChargingStationPanelInjector = newInstance(injector.get())

  public companion object {
    @JvmStatic
    public fun create(injector: Provider3<MembersInjector<ChargingStationPanel>>):
        ChargingStationPanelInjectorFactory = ChargingStationPanelInjectorFactory(injector)

    // Builds the wrapper directly from an injector, without a provider.
    public fun newInstance(injector: MembersInjector<ChargingStationPanel>):
        ChargingStationPanelInjector = ChargingStationPanelInjector(injector)
  }
}
