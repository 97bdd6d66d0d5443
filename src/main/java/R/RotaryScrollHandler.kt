/*
 * Declares pre-pass and main-pass callbacks for rotary scroll events, each returning Boolean.
 */
package R

import androidx.compose.ui.node.f_2

interface RotaryScrollHandler : f_2 {
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
