/*
 * Hosts the map view from MapScreenBinding and bridges it to MapPresenters: construction injects
 * dependencies, binds the child views, starts the async map load and ties the view to
 * LifecycleBinder. Start, stop, pause and resume go to the presenters, while create, destroy,
 * low-memory and state saving go straight to the inner map view, whose onCreate the host must
 * call.
 */
package map

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import app.map.MapController
import databinding.MapScreenBinding
import dagger.Lazy
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import android.view.LayoutInflater
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import map.settings.MapSettingsDialog
import app.maps.MapsSetup

/**
 * View hosting the map.
 * The view controls the map lifecycle:
 *  1. initialize the map with onCreate and optional instanceState
 *  2. forward the lifecycle callbacks it receives to [MapPresenters]
 */
class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LifecycleCallbacks {

    /**
     * Set by the injector in init; every lifecycle call and the map-ready callback read it, so it
     * must be assigned before them.
     */
    lateinit var mapPresenters: MapPresenters
    lateinit var mapSettingsDialog: Lazy<MapSettingsDialog>

    /**
     * Declared above init, so the binding is inflated and attached to this frame before init uses
     * it.
     */
    private val viewBinding = MapScreenBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Injection is skipped in the layout editor
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(this, MapView::class.java, this, InjectableMarker::class.java)
        }
        // Must follow injection, because it reads mapPresenters.
        provideDirectAccessToChildViews()

        MapsSetup.onContextReady(context)
        // Wraps the raw map in MapController once it is ready.
        viewBinding.mapView.getMapAsync { mapPresenters.onMapReady(MapController(it)) }

        // Bind the lifecycles to the scope of this view
        LifecycleBinder.bind(this, this)
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        viewBinding.mapView.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Presenters release the map on window detach, apart from the onStop and onDestroy
        // callbacks.
        mapPresenters.onReleaseMap()
    }

    fun onLowMemory() {
        viewBinding.mapView.onLowMemory()
    }

    override fun onPause() {
        mapPresenters.onPause()
    }

    override fun onResume() {
        mapPresenters.onResume()
    }

    fun onSaveInstanceState(outState: Bundle) {
        val mapState = Bundle()
        viewBinding.mapView.onSaveInstanceState(mapState)
        // The map's state is nested in its own bundle under INSTANCE_STATE_MAP.
        outState.putBundle(INSTANCE_STATE_MAP, mapState)
    }

    override fun onStart() = mapPresenters.onStart()

    override fun onStop() {
        mapPresenters.onStop()
        // Lazy.get creates the dialog on first use, so stopping builds it even if it was never
        // shown.
        mapSettingsDialog.get().dismiss()
    }

    //
    // Helpers
    //

    fun onCreate(savedInstanceState: Bundle?) {
        viewBinding.mapView.onCreate(savedInstanceState)
    }

    fun showMapSettingsDialog() {
        // Keeps the same dialog from being shown twice.
        if (mapSettingsDialog.get().isShowing) { return }
        mapSettingsDialog.get().show()
    }

    //
    // Views
    //

    /** Provide direct access to the child views to [MapPresenters] */
    private fun provideDirectAccessToChildViews() = mapPresenters.run {
        onDirectAccess(viewBinding, showMapSettings = { showMapSettingsDialog() })
    }

    companion object {
        private const val INSTANCE_STATE_MAP = "INSTANCE_STATE_MAP"
    }
}
