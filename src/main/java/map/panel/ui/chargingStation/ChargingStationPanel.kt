/*
 * Shows the charging station panel as a bottom sheet whose content is a Compose view inside the
 * inflated layout. Construction inflates the binding, has the three fields injected, registers the
 * panel with the shared state controller, and passes collapse, hide and peek-height callbacks to
 * the composable. The panel reports that it cannot expand.
 */
package map.panel.ui.chargingStation

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import common.design.compose.extensions.setInteropContent
import databinding.ChargingStationPanelBinding
import diagnostics.AutoDarkModeFlag
import diagnostics.DiagnosticFlagsProvider
import quariVan.panel.ui.UpdateChargingStationPanel
import feature.map.panel.R
import android.view.LayoutInflater
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import map_panel_states.data.PanelType
import panel.state.PanelStateController
import panel.ui.PanelSheetCallback
import view.ScrollingPanelLayout
import view.behavior.MarginBottomSheetBehavior

public class ChargingStationPanel @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : ScrollingPanelLayout(context, attrs) {
  public lateinit var panelsStateRepository: PanelStateController

  public lateinit var viewModelFactory: ViewModelProvider.Factory

  public lateinit var diagnosticFlagsProvider: DiagnosticFlagsProvider

  /**
   * Declared before init, so it is inflated first and the compose view exists when init reads it.
   */
  private val viewBinding: ChargingStationPanelBinding =
      ChargingStationPanelBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Lazy, so the factory is read only after injection. The ViewModelStore is created here and
   * belongs to this panel alone.
   */
  private val viewModelProvider: ViewModelProvider by lazy {
    ViewModelProvider(ViewModelStore(), viewModelFactory)
  }

  init {
    // Field injection is skipped in the layout editor preview.
    if (!this.isInEditMode) {
      // Injection has to come first, because the lines after it read lateinit fields that are set
      // here.
      AnvilInjectorHolder.anvilInjector.invoke(this, ChargingStationPanel::class.java, this,
          InjectableMarker::class.java)
    }
    val type: PanelType = PanelType.CHARGING_STATION
    this.setBottomSheetCallback(PanelSheetCallback(panelsStateRepository, type))
    // The lambdas read height and peekHeight each time the controller calls them, not once at
    // registration.
    panelsStateRepository.registerPanel(type, { height }, { this.peekHeight })
    this.setBackgroundResource(R.drawable.panel_background)
    this.elevation = resources.getDimension(R.dimen.panel_elevation)
    val composeView: ComposeView = viewBinding.chargingStationComposeView
    composeView.setInteropContent(diagnosticFlagsProvider.readFlag(AutoDarkModeFlag),
        Color.Transparent) {
      UpdateChargingStationPanel(viewModelProvider, ::collapse, ::hide, ::setPeekHeight)
    }
  }

  private fun setPeekHeight(peekHeight: Int) {
    MarginBottomSheetBehavior.from(this).peekHeight = peekHeight
  }

  override fun canExpand(): Boolean = false
}
