/*
 * Forwards bottom-sheet state changes to the base panel callback, but first records them in a
 * four-slot history. When that history ends in a drag that settled to collapsed, hidden is
 * forwarded in place of the reported state.
 */
package panel.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import map_panel_states.data.PanelType
import panel.state.PanelStateController
import panel.ui.PanelSheetCallback
import java.util.concurrent.LinkedBlockingQueue

class VelmetroSheetCallback(
    panelsStateRepository: PanelStateController,
    innerPanelType: PanelType,
) : PanelSheetCallback(panelsStateRepository, innerPanelType) {

    private val oscillatingMap =
        listOf(STATE_DRAGGING, STATE_SETTLING, STATE_COLLAPSED)
    /**
     * Unlike the three-step pattern, this matches only a full four-entry history, so it catches a
     * settle that follows the collapse.
     */
    private val bounceMap = listOf(STATE_DRAGGING, STATE_SETTLING, STATE_COLLAPSED, STATE_SETTLING)

    // Keeps the last four reported states, oldest first
    private val recentStates = LinkedBlockingQueue<Int>(4)

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // add throws on a full bounded queue, so the oldest entry is dropped first.
        if (recentStates.remainingCapacity() == 0) {
            recentStates.poll()
        }
        recentStates.add(newState)
        val asList = recentStates.asSequence().toList()
        // For example, the reports dragging, settling, collapsed turn the third report into
        // hidden.
        val isOscillating = asList.takeLast(3) == oscillatingMap
        val isBouncing = asList == bounceMap
        // A drag that falls back to collapsed is reported as hidden
        if (isOscillating or isBouncing) {
            super.onStateChanged(bottomSheet, STATE_HIDDEN)
        } else {
            super.onStateChanged(bottomSheet, newState)
        }
    }
}
