/*
 * Reports bottom-sheet state changes to a PanelStateController under the panel type given at
 * construction; slide offsets are ignored.
 */
package panel.ui

import android.annotation.SuppressLint
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import map_panel_states.data.PanelExpansionState
import map_panel_states.data.PanelType
import panel.state.PanelStateController

open class PanelSheetCallback(
  private val panelsStateRepository: PanelStateController,
  private val innerPanelType: PanelType
) : BottomSheetBehavior.BottomSheetCallback() {

  override fun onSlide(bottomSheet: View, slideOffset: Float) {
  }

  @SuppressLint("SwitchIntDef")
  override fun onStateChanged(bottomSheet: View, newState: Int) {
    // Only expanded, collapsed and hidden get their own value; every other state, such as dragging
    // or settling, is reported as MOVING.
    val innerPanelExpansionState = when (newState) {
      BottomSheetBehavior.STATE_EXPANDED -> PanelExpansionState.EXPANDED
      BottomSheetBehavior.STATE_COLLAPSED -> PanelExpansionState.COLLAPSED
      BottomSheetBehavior.STATE_HIDDEN -> PanelExpansionState.HIDDEN
      else -> PanelExpansionState.MOVING
    }

    // Runs on every state change, so a drag that ends collapsed reports MOVING first and then
    // COLLAPSED.
    panelsStateRepository.setPanelState(
        panelType = innerPanelType,
        panelState = innerPanelExpansionState
    )
  }
}
