package maps

/**
 * The map's look, as the settings store it and `app.map.MapController.setMapType` applies it.
 */
enum class Type {
    NORMAL,
    SATELLITE
}
