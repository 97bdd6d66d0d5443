package map2

/**
 * The map camera's actions that the map's buttons ask for (new-17: the locate-me button moves the
 * camera to the user's location). Its implementations come with the map screen's camera.
 */
interface CameraAction {
    fun moveToUserLocation()
}
