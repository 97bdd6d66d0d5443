package diagnostics

/**
 * The diagnostic flags by name.
 */
object DiagnosticFlag {
    val DEBUG_WEB_VIEWS = DebugWebViewsFlag
    val AUTO_DARK_MODE = AutoDarkModeFlag
    val SHOW_STATION_BASED_VEHICLES = ShowStationBasedVehiclesFlag
}
