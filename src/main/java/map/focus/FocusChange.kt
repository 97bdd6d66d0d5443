package map.focus

import androidx.annotation.Keep

/**
 * hasPanel is fixed per subclass: true for selections, false for CloseApp, NoFocus and
 * PeldeDexOpened.
 */
@Keep
sealed class FocusChange(val hasPanel: Boolean) {
}
