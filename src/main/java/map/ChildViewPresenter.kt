/*
 * Connects a map screen's views to the map lifecycle. onDirectAccess takes the map and rental
 * views from the binding and wires the camera controller. After that, start, stop, pause and
 * resume are forwarded to those views. The isResumed flag is shared state: attachMap and the
 * camera controller both read it to tell whether the screen is in the foreground.
 */
package map

import app.map.infowindow.MarkerInfoWindowAdapter
import scopes.Injectable
import app.map.MapController
import com.google.android.gms.maps.MapView
import app.overlay2.MapLifecycle
import databinding.MapScreenBinding
import trip.RentalView
import view.setThrottledOnClickListener

/**
 * onDirectAccess must run before attachMap, onPause, onResume, stop or start, because those
 * use the lateinit views it assigns.
 */
@Injectable
class ChildViewPresenter(private val mapViewBoundsLogic: MapCameraController) : MapLifecycle {

    private lateinit var mapContainerView: MapView
    private lateinit var rentalView: RentalView
    /**
     * Starts false and flips only in onPause and onResume, so a map attached before the first
     * resume does not get an extra onResume call.
     */
    private var isResumed = false

    override fun releaseMap() = super.releaseMap()

    override fun attachMap(map: MapController) {
        // The map may be attached after the screen was already resumed
        if (isResumed) {
            mapContainerView.onResume()
        }
        map.setInfoWindowAdapter(MarkerInfoWindowAdapter(mapContainerView.context))
    }

    override fun start() {
        mapContainerView.onStart()
        rentalView.onStart()
    }

    fun onDirectAccess(binding: MapScreenBinding, showMapSettings: () -> Unit) {
        mapContainerView = binding.mapView
        rentalView = binding.rentalView
        mapViewBoundsLogic.apply {
            view = binding.mapView
            // These lambdas read the view height and isResumed each time they are called rather
            // than once here, so the controller sees the height after layout and the current pause
            // state.
            containerHeight = { binding.mapView.height }
            isActivityResumed = { isResumed }
        }
        binding.mapSettingsFab.setThrottledOnClickListener { showMapSettings() }
    }

    override fun stop() {
        mapContainerView.onStop()
        rentalView.onStop()
    }

    override fun refresh() = super.refresh()

    override fun onPause() {
        isResumed = false
        mapContainerView.onPause()
    }

    override fun onResume() {
        isResumed = true
        mapContainerView.onResume()
    }
}
