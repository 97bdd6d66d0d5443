/*
 * Holds one background and content color pair for fueling rewards, both defaulting to
 * Color.Unspecified.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import common.design.compose.theme.BaseColors

data class FuelingReward(
    override val background: Color = Color.Unspecified,
    override val content: Color = Color.Unspecified,
) : BaseColors()
