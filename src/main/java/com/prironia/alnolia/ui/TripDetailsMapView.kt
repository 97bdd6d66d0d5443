/*
 * Shows a trip on an embedded map, which sits inside a frame that starts out with a placeholder
 * background and an active progress indicator. The host must forward its lifecycle calls to this
 * view, and onCreate must come first, because it initializes the map provider (once, as tracked by
 * the injected MapState) and creates the inner map. showTripOnMap requests the map asynchronously.
 * The callback stores the instance and emits on a BehaviorSubject, and a subscription kept until
 * onStop then draws the markers, moves the camera and reveals the map.
 */
package com.prironia.alnolia.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

import com.prironia.R
import com.prironia.injection.component.Injector
import com.prironia.alnolia.domain.model.TripDetails
import com.prironia.alnolia.domain.model.TripLocationInfo
import com.prironia.mapping.MapServices
import com.prironia.mapping.MapState
import com.prironia.maps.MapInstance
import com.prironia.maps.MapInstance.MapCapability
import com.prironia.maps.MapProvider
import com.prironia.maps.model.LatLng
import com.prironia.maps.model.LatLngBounds
import com.prironia.maps.model.MarkerOptions

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_trip_details_map.view.*

import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription

class TripDetailsMapView : FrameLayout {
    /**
     * Makes the top system inset be added to the height only on the first inset pass; without it
     * each later pass would grow the view again.
     */
    private var consumedInset = false
    private var map: MapInstance? = null
    /**
     * Replays its last signal to late subscribers, so a subscription made after the map callback
     * has fired still runs; the value is always null because the type is Void.
     */
    private val mapIsReadySubject = BehaviorSubject.create<Void>()
    /**
     * Holds the drawing subscriptions from showTripOnMap; onStop clears them so nothing is drawn
     * while the view is stopped.
     */
    private val startStopSubscription = CompositeSubscription()

    companion object {
        private const val MIDDLE_OF_MARKER = 0.5f
        private const val ZOOM_LEVEL_ROUNDTRIP = 16f
        private const val MAP_LOAD_GRACE_TIME_MILLIS = 1000L
    }

    @Inject lateinit var mapProviderFactory: MapServices
    @Inject lateinit var mapStateModel: MapState

    init {
        // Injection is skipped in layout-editor previews, where the injected fields stay
        // uninitialized.
        if (!isInEditMode) Injector.getComponent(this).inject(this)
        LayoutInflater.from(context).inflate(R.layout.view_trip_details_map, this, true)
        setBackgroundResource(R.drawable.trip_placeholder)
    }

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes)

    private fun initializeMap(provider: MapProvider) {
        // The provider is initialized with the application context only while MapState reports it
        // not done, and the flag is set right after, so later instances skip it.
        if (!mapStateModel.isMapInitialized()) {
            provider.initialize(context.applicationContext)
            mapStateModel.markMapInitialized()
        }
    }

    private fun removeProgressBar() {
        mapProgress.setActivated(false)
        mapProgress.visibility = View.GONE
    }

    private fun revealView(view: View?) {
        // A circular reveal needs an attached view; otherwise no animation runs and the progress
        // indicator is not removed here.
        if (view != null && view.isAttachedToWindow) {
            val position = IntArray(2)
            // The center comes from the view's bounds, e.g. left 0 and right 1080 give x = 540.
            position[0] = (view.left + view.right) / 2
            position[1] = (view.top + view.bottom) / 2

            // The larger side is the final radius, e.g. 1080x600 gives 1080.
            val maxRevealRadius = Math.max(view.width, view.height)
            // A zero center coordinate or a zero size skips the animation, so the progress
            // indicator stays in that case too.
            if (position[0] != 0 && position[1] != 0 && maxRevealRadius != 0) {
                val anim = ViewAnimationUtils.createCircularReveal(view, position[0], position[1], 0f, maxRevealRadius.toFloat())
                anim.addListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Listeners are dropped so this end callback runs once; it then hides the
                        // progress indicator and clears the map's own background.
                        animation.removeAllListeners()

                        removeProgressBar()
                        tripDetailsMap.setBackgroundResource(0)
                    }
                })
                anim.start()
            }
        }
    }

    private fun showMap() {
        // For a non-revealable provider, onCreate left the map visible, so only the progress
        // indicator has to go.
        if (!mapProviderFactory.mapProvider().capabilities().contains(MapCapability.REVEALABLE)) {
            // the map provider does not support revealing the map
            removeProgressBar()
            return
        }

        // give the map some time to load before revealing it
        tripDetailsMap.postDelayed({
            revealView(tripDetailsMap)
            tripDetailsMap.setVisibility(View.VISIBLE)
        }, MAP_LOAD_GRACE_TIME_MILLIS)
    }

    private fun showRoundTrip(position: LatLng) {
        // Round trip or single point: one centered marker, with the camera on it at the fixed zoom
        // of 16.
        var markerOptions = com.prironia.maps.model.MarkerOptions()
        markerOptions.icon(mapProviderFactory.iconFactory().fromResource(R.drawable.ic_pin_search))
        markerOptions.position(position)
        markerOptions.anchor(MIDDLE_OF_MARKER, MIDDLE_OF_MARKER)

        map?.addMarker(markerOptions)

        map?.moveCamera(mapProviderFactory.cameraUpdates().newLatLngZoom(position, ZOOM_LEVEL_ROUNDTRIP))
        showMap()
    }

    /**
     * Grows a fixed height by the top inset, e.g. 200 px with a 63 px inset becomes 263 px.
     * WRAP_CONTENT and MATCH_PARENT are left alone because they are flag values, not sizes.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (!consumedInset) {
            consumedInset = true

            val params = layoutParams as ViewGroup.LayoutParams
            val height = params.height
            if (height != FrameLayout.LayoutParams.WRAP_CONTENT && height != FrameLayout.LayoutParams.MATCH_PARENT) {
                params.height = height + insets.systemWindowInsetTop
            }

            setLayoutParams(params)
        }
        // The insets are passed on unchanged; this view only adjusts its own height.
        return super.onApplyWindowInsets(insets)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        mapProgress.setActivated(true)

        val provider = mapProviderFactory.mapProvider()
        initializeMap(provider)

        // INVISIBLE keeps the map in layout, so it has a size when showMap later reveals it.
        if (provider.capabilities().contains(MapCapability.REVEALABLE)) {
            tripDetailsMap.setVisibility(View.INVISIBLE)
        }

        tripDetailsMap.onCreate(savedInstanceState)
    }

    fun onDestroy() = tripDetailsMap.onDestroy()

    fun onLowMemory() = tripDetailsMap.onLowMemory()

    fun onPause() = tripDetailsMap.onPause()

    fun onResume() = tripDetailsMap.onResume()

    fun onStart() = tripDetailsMap.onStart()

    /**
     * The ready subscriptions are cleared, so calling showTripOnMap again after a restart
     * subscribes anew.
     */
    fun onStop() {
        startStopSubscription.clear()
        tripDetailsMap.onStop()
    }

    fun showTripOnMap(trip: TripDetails) {
        // Each call requests the map again and adds one more subscription to
        // startStopSubscription.
        tripDetailsMap.getMapAsync(object: (MapInstance) -> Unit {
            override fun invoke(mapInstance: MapInstance) {
                // The map instance is stored before the signal, so drawing triggered by the signal
                // finds it set.
                mapInstance.uiSettings.setMapToolbarEnabled(false)
                map = mapInstance
                mapIsReadySubject.onNext(null)
            }
        })

        // If the map is already ready, the replayed signal runs the drawing at once; otherwise it
        // runs when the callback emits.
        startStopSubscription.add(mapIsReadySubject.subscribe {
            showTripOnMap(trip.tripLocationInfo)
        })
    }

    private fun showTripOnMap(trip: TripLocationInfo?) {
        val latLngStart = trip?.start?.let {
            // location data may be missing, so both coordinates are checked
            if (it.longitude != null && it.latitude != null) {
                LatLng(it.latitude, it.longitude)
            } else {
                null
            }
        }

        // The end point follows the same rule: a missing coordinate makes the point count as
        // absent.
        val latLngEnd = trip?.end?.let {
            if (it.longitude != null && it.latitude != null) {
                LatLng(it.latitude, it.longitude)
            } else {
                null
            }
        }

        // Cases: start equal to end, or only start, gives a marker at start; only end gives one at
        // end; neither draws nothing and never calls showMap.
        if (latLngStart == latLngEnd || latLngStart == null || latLngEnd == null) {
            // no start and end point, only one of them, or roundtrip
            (latLngStart ?: latLngEnd)?.let { showRoundTrip(it) }
            return
        }

        // The start gets ic_start and the end gets ic_pin_search, each anchored at the middle of
        // its icon.
        var markerOptions = com.prironia.maps.model.MarkerOptions()
        markerOptions.icon(mapProviderFactory.iconFactory().fromResource(R.drawable.ic_start))
        markerOptions.position(latLngStart)
        markerOptions.anchor(MIDDLE_OF_MARKER, MIDDLE_OF_MARKER)

        map?.addMarker(markerOptions)

        markerOptions = com.prironia.maps.model.MarkerOptions()
        markerOptions.icon(mapProviderFactory.iconFactory().fromResource(R.drawable.ic_pin_search))
        markerOptions.position(latLngEnd)
        markerOptions.anchor(MIDDLE_OF_MARKER, MIDDLE_OF_MARKER)

        map?.addMarker(markerOptions)

        val builder = LatLngBounds.builder()
        builder.include(latLngStart)
        builder.include(latLngEnd)
        val bounds = builder.build()

        // With padding 0 the camera fits both points to the view's edges.
        map?.moveCamera(mapProviderFactory.cameraUpdates().newLatLngBounds(bounds, 0))

        // after fitting the camera to both markers, zoom out by one level
        map?.cameraPosition?.zoom?.let {
            // Recenters on the bounds' center one zoom level out, e.g. a fitted zoom of 14 becomes
            // 13, which halves the scale so both markers sit inside the edges.
            map?.moveCamera(mapProviderFactory.cameraUpdates()
                    .newLatLngZoom(bounds.center, it - 1))
        }

        showMap()
    }
}
