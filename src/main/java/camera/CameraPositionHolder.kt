/*
 * Holds the last camera position set in memory; it stays null until setPosition is first called.
 */
package camera

import com.google.android.gms.maps.model.CameraPosition

@javax.inject.Singleton
class CameraPositionHolder {
    private var _position: CameraPosition? = null

    val position: CameraPosition?
        get() = _position

    fun setPosition(value: CameraPosition) {
        _position = value
    }
}
