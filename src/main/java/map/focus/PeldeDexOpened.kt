/*
 * Singleton focus change for opening the PeldeDex; it shows no panel.
 */
package map.focus

import androidx.annotation.Keep

@Keep
data object PeldeDexOpened : FocusChange(false)
