/*
 * Focus change carrying the selected radar, which is shown with a panel.
 */
package map.focus

import androidx.annotation.Keep
import radar.Radar

@Keep
data class RadarSelected(val radar: Radar) : FocusChange(true)
