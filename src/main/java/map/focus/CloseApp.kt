/*
 * Singleton focus change for closing the app; it shows no panel.
 */
package map.focus

import androidx.annotation.Keep

@Keep
data object CloseApp : FocusChange(false)
