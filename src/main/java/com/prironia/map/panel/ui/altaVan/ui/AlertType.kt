/*
 * Maps each alert severity to the drawable resource shown as its icon.
 */
package com.prironia.map.panel.ui.altaVan.ui

import androidx.annotation.DrawableRes
import com.prironia.R

enum class AlertType(@DrawableRes val alertIcon: Int) {
    RED_ALERT(R.drawable.ic_erroralert_red),
    YELLOW_ALERT(R.drawable.ic_erroralert_yellow)
}
