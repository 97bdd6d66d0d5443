package map.panel.ui.altaVan.ui

import feature.map.panel.MapPanelResources

/**
 * Each alert type maps to the drawable shown in the alert container.
 */
enum class AlertType(val alertIcon: Int) {
    RED_ALERT(MapPanelResources.drawable.j),
    YELLOW_ALERT(MapPanelResources.drawable.v)
}
