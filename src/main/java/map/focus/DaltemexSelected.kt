package map.focus

import androidx.annotation.Keep
import model.Daltemex

/**
 * Carries the selected daltemex, so this focus shows a panel.
 */
@Keep
data class DaltemexSelected(val daltemex: Daltemex) : FocusChange(true)
