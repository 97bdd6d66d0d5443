/*
 * Describes whether a toolbar is hidden or shown. Show carries an icon resource that defaults to
 * the toolbar default drawable, plus an optional title, colors and click handler.
 */
package android_base.compose

import androidx.compose.ui.graphics.Color
import core.base.R

public sealed class ToolbarVisibility {
  public data object Hide : ToolbarVisibility()

  public data class Show(
    val icon: Int = R.drawable.toolbar_default_icon,
    val title: String? = null,
    val contentColor: Color? = null,
    val backgroundColor: Color? = null,
    val onClick: (() -> Unit)? = null
  ) : ToolbarVisibility()
}
