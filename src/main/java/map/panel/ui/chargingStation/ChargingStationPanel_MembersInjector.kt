/*
 * Sets the three lateinit fields of a ChargingStationPanel from Providers that are read only when
 * injectMembers runs. The panel's init reads these fields right after it requests injection, so
 * they must be set by then.
 */
package map.panel.ui.chargingStation

import androidx.lifecycle.ViewModelProvider
import diagnostics.DiagnosticFlagsProvider
import dagger.MembersInjector
import panel.state.PanelStateController
import javax.inject.Provider

public class ChargingStationPanel_MembersInjector(
  private val panelsStateRepository: Provider<PanelStateController>,
  private val viewModelFactory: Provider<ViewModelProvider.Factory>,
  private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
) : MembersInjector<ChargingStationPanel> {
  /**
   * Fetches and assigns in declaration order. A failing get() leaves the later fields unset, and
   * because they are lateinit, reading them throws UninitializedPropertyAccessException.
   */
  public override fun injectMembers(instance: ChargingStationPanel) {
    injectPanelsStateRepository(instance, panelsStateRepository.get())
    injectViewModelFactory(instance, viewModelFactory.get())
    injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      panelsStateRepository: Provider<PanelStateController>,
      viewModelFactory: Provider<ViewModelProvider.Factory>,
      diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    ): MembersInjector<ChargingStationPanel> =
        ChargingStationPanel_MembersInjector(panelsStateRepository, viewModelFactory,
        diagnosticFlagsProvider)

    /**
     * Plain property write; calling it again replaces the earlier value.
     */
    public fun injectPanelsStateRepository(instance: ChargingStationPanel,
        panelsStateRepository: PanelStateController): Unit {
      instance.panelsStateRepository = panelsStateRepository
    }

    public fun injectViewModelFactory(instance: ChargingStationPanel,
        viewModelFactory: ViewModelProvider.Factory): Unit {
      instance.viewModelFactory = viewModelFactory
    }

    public fun injectDiagnosticFlagsProvider(instance: ChargingStationPanel,
        diagnosticFlagsProvider: DiagnosticFlagsProvider): Unit {
      instance.diagnosticFlagsProvider = diagnosticFlagsProvider
    }
  }
}
