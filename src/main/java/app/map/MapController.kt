package app.map

import com.google.android.gms.maps.CameraUpdate as a_2
import com.google.android.gms.maps.GoogleMap as c_2
import a3.f_2
import a3.h_2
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
class MapController(private val map: c_2) {

    /**
     * The init block runs before overlays is created, so map.j(false) is applied to the map before
     * the factory receives it.
     */
    init {
        map.j(false)
    }

    private val overlays = MapObjectFactory(map)

    fun addCircle(options: CircleOptions): Circle = overlays.addCircle(options)

    fun addMarker(options: MarkerOptions): Marker = overlays.addMarker(options)

    fun addPolygon(options: PolygonOptions): Polygon = overlays.addPolygon(options)

    fun moveCamera(cameraUpdate: a_2) {
        map.d(cameraUpdate)
    }

    /**
     * The duration is passed straight to map.e; the callback is handed over as given.
     */
    fun animateCamera(
        cameraUpdate: a_2,
        duration: Int,
        callback: c_2.a_2
    ) {
        map.e(cameraUpdate, duration, callback)
    }

    fun getCameraPosition(): CameraPosition = map.f()

    fun getProjection(): f_2 = map.g()

    fun getUiSettings(): h_2 = map.h()

    fun snapCamera(cameraUpdate: a_2) {
        map.i(cameraUpdate)
    }

    fun setInfoWindowAdapter(adapter: c_2.b_2) {
        map.k(InfoWindowAdapterWrapper(adapter))
    }

    /**
     * Maps Type onto the integer codes map.l expects: NORMAL is 1, SATELLITE is 2. Adding a Type
     * value forces a new branch here.
     */
    fun setMapType(type: Type) {
        map.l(
            when (type) {
                Type.NORMAL -> 1
                Type.SATELLITE -> 2
            }
        )
    }

    fun setIndoorEnabled(enabled: Boolean) {
        map.m(enabled)
    }

    /**
     * The listener gets no argument from map.n, so the current camera position is read from
     * map.f() at the moment the idle event fires.
     */
    fun setOnCameraIdleListener(listener: c_2.c_3) {
        map.n {
            listener.a(map.f())
        }
    }

    fun setOnMapClickListener(listener: c_2.e_2) {
        map.o(listener)
    }

    fun setOnMarkerClickListener(listener: c_2.f_2) {
        map.p(listener)
    }

    fun setOnMarkerDragListener(listener: c_2.g_2) {
        map.q(listener)
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        map.r(left, top, right, bottom)
    }

    fun setMyLocationEnabled(enabled: Boolean) {
        map.s(enabled)
    }

    /**
     * Delegates both methods unchanged to the wrapped adapter, so map.k holds this wrapper rather
     * than the caller's own adapter object.
     */
    class InfoWindowAdapterWrapper(
        private val adapter: c_2.b_2
    ) : c_2.b_2 {

        override fun a(marker: Marker): View? =
            adapter.a(marker)

        override fun b(marker: Marker): View? =
            adapter.b(marker)
    }
}
