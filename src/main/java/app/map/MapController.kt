package app.map

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.UiSettings
import android.annotation.SuppressLint
import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import maps.Type
import maps.wrapper.MapObjectFactory

@SuppressLint("MissingDoc")
class MapController(private val map: GoogleMap) {

    /**
     * The init block runs before overlays is created, so map.setIndoorEnabled(false) is applied to the map before
     * the factory receives it.
     */
    init {
        map.setIndoorEnabled(false)
    }

    private val overlays = MapObjectFactory(map)

    fun addCircle(options: CircleOptions): Circle = overlays.addCircle(options)

    fun addMarker(options: MarkerOptions): Marker = overlays.addMarker(options)

    fun addPolygon(options: PolygonOptions): Polygon = overlays.addPolygon(options)

    fun moveCamera(cameraUpdate: CameraUpdate) {
        map.animateCamera(cameraUpdate)
    }

    /**
     * The duration is passed straight to map.animateCamera; the callback is handed over as given.
     */
    fun animateCamera(
        cameraUpdate: CameraUpdate,
        duration: Int,
        callback: GoogleMap.CancelableCallback
    ) {
        map.animateCamera(cameraUpdate, duration, callback)
    }

    fun getCameraPosition(): CameraPosition = map.cameraPosition

    fun getProjection(): Projection = map.projection

    fun getUiSettings(): UiSettings = map.uiSettings

    fun snapCamera(cameraUpdate: CameraUpdate) {
        map.moveCamera(cameraUpdate)
    }

    fun setInfoWindowAdapter(adapter: GoogleMap.InfoWindowAdapter) {
        map.setInfoWindowAdapter(InfoWindowAdapterWrapper(adapter))
    }

    /**
     * Maps Type onto the integer codes map.setMapType expects: NORMAL is 1, SATELLITE is 2. Adding a Type
     * value forces a new branch here.
     */
    fun setMapType(type: Type) {
        map.setMapType(
            when (type) {
                Type.NORMAL -> 1
                Type.SATELLITE -> 2
            }
        )
    }

    fun setIndoorEnabled(enabled: Boolean) {
        map.isMyLocationEnabled = enabled
    }

    /**
     * The listener gets no argument from map.setOnCameraIdleListener, so the current camera
     * position is read from map.cameraPosition at the moment the idle event fires.
     */
    fun setOnCameraIdleListener(listener: GoogleMap.OnCameraChangeListener) {
        map.setOnCameraIdleListener {
            listener.onCameraChange(map.cameraPosition)
        }
    }

    fun setOnMapClickListener(listener: GoogleMap.OnMapClickListener) {
        map.setOnMapClickListener(listener)
    }

    fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) {
        map.setOnMarkerClickListener(listener)
    }

    fun setOnMapLongClickListener(listener: GoogleMap.OnMapLongClickListener) {
        map.setOnMapLongClickListener(listener)
    }

    fun setOnMarkerDragListener(listener: GoogleMap.OnMarkerDragListener) {
        map.setOnMarkerDragListener(listener)
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        map.setPadding(left, top, right, bottom)
    }

    fun setMyLocationEnabled(enabled: Boolean) {
        map.isTrafficEnabled = enabled
    }

    /**
     * Delegates both methods unchanged to the wrapped adapter, so map.setInfoWindowAdapter holds this wrapper rather
     * than the caller's own adapter object.
     */
    class InfoWindowAdapterWrapper(
        private val adapter: GoogleMap.InfoWindowAdapter
    ) : GoogleMap.InfoWindowAdapter {

        override fun getInfoContents(marker: Marker): View? =
            adapter.getInfoContents(marker)

        override fun getInfoWindow(marker: Marker): View? =
            adapter.getInfoWindow(marker)
    }
}
