/*
 * Pairs each help step's text resource with its image resource.
 */
package welroNia.q8.help.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Q8InstructionPage(
    @StringRes val textId: Int,
    @DrawableRes val image: Int
)
