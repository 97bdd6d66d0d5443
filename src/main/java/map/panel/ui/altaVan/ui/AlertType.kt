/*
 * Pairs each alert severity with the drawable used as its icon.
 */
package map.panel.ui.altaVan.ui

import feature.map.panel.R

enum class AlertType(val alertIcon: Int) {
    RED_ALERT(R.drawable.ic_error),
    YELLOW_ALERT(R.drawable.reservation_notification_warning_icon)
}
