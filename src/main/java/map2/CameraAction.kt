package map2

/**
 * The map camera's action that the locate-me button asks for: clearing the camera's focus moves it
 * back to the user's location. The map screen's camera (`map.camera.domain.FutureCameraUpdateInteractor`)
 * implements it.
 */
interface CameraAction {
    fun clear()
}
