/*
 * Singleton focus change meaning nothing is focused; it shows no panel.
 */
package map.focus

import androidx.annotation.Keep

@Keep
data object NoFocus : FocusChange(false)
