/*
 * Hosts a map, with a progress indicator, that shows a trip's start and end points and fits the
 * camera to them. The hosting activity must forward lifecycle calls to it, with onCreate first,
 * because onCreate initializes the map provider. showTripOnMap requests the map asynchronously.
 * When the map is ready, it is stored and mapIsReadySubject emits, and the subscription made in
 * the same call draws the markers. If the provider supports REVEALABLE, the map stays invisible
 * until a circular reveal after a grace delay; otherwise the progress indicator is just removed.
 * Window insets enlarge a fixed height once, by the bottom system bar inset.
 */
package com.prironia.trips.details.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import sysalio.velbetia.sdk.animation.Animations
import sysalio.velbetia.sdk.contexts.layoutInflater
import sysalio.velbetia.sdk.disposables.Disposable
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.mapprovider.MapProviderFactory
import sysalio.velbetia.sdk.subjects.BehaviorSubject
import com.prironia.R
import com.prironia.databinding.TripDetailsMapBinding
import com.prironia.maps.AnyMap
import com.prironia.maps.model.LatLng
import com.prironia.maps.model.LatLngBounds
import com.prironia.maps.model.MarkerOptions
import com.prironia.trips.domain.model.RentalPoint
import com.prironia.trips.domain.model.TripDetails
import com.prironia.trips.domain.model.TripLocationInfo
import javax.inject.Inject
import kotlin.math.max

class TripDetailsMapView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @Inject
    lateinit var mapProviderFactory: MapProviderFactory
    /**
     * Ensures the height is enlarged only once, even if insets are dispatched again.
     */
    private var consumedInset = false
    private val mapIsReadySubject = BehaviorSubject.create<Unit>()
    /**
     * Disposed in onStop.
     */
    private var startStopSubscription: Disposable? = null

    /**
     * Null until getMapAsync delivers the map; every drawing call uses safe calls, so nothing is
     * drawn before then.
     */
    private var map: AnyMap? = null

    private val viewBinding: TripDetailsMapBinding = TripDetailsMapBinding.inflate(
        context.layoutInflater,
        this
    )

    init {
        // Layout editor previews skip injection, so mapProviderFactory stays uninitialized there.
        if (!isInEditMode) {
            Injector.of(this).inject(this)
        }
        setBackgroundResource(R.drawable.map_background_token1)
        ViewCompat.setOnApplyWindowInsetsListener(this) { _: View?, insets: WindowInsetsCompat ->
            val systemBarInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            if (!insets.isConsumed && !consumedInset) {
                consumedInset = true
                val layoutParams = layoutParams
                // Only explicit pixel heights are adjusted, because WRAP_CONTENT and MATCH_PARENT
                // are negative constants that must not be changed. For example, 200px with a 48px
                // bottom bar becomes 248px.
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutParams.height = layoutParams.height + systemBarInsets.bottom
                }
                // Assigning layoutParams again makes the new height take effect.
                this.layoutParams = layoutParams
            }
            // Returning CONSUMED stops child views from receiving these insets.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun removeProgressBar() {
        with(viewBinding) {
            progressIndicator.isActivated = false
            progressIndicator.visibility = GONE
        }
    }

    private fun revealView(view: View?) {
        // A circular reveal can only be created on an attached view.
        if (view == null || !view.isAttachedToWindow) {
            return
        }

        // For example, left 0 and right 1080 give centerX 540; the radius is the larger of width
        // and height.
        val centerX = (view.left + view.right) / 2
        val centerY = (view.top + view.bottom) / 2
        val finalRadius = max(view.width, view.height)

        // If any of these values is zero, no animation runs, so the progress indicator is not
        // removed on this path.
        if (centerX == 0 || centerY == 0 || finalRadius == 0) {
            return
        }

        val animator = Animations.applyDefaults(
            ViewAnimationUtils.createCircularReveal(
                /* view = */ view,
                /* centerX = */ centerX,
                /* centerY = */ centerY,
                /* startRadius = */ 0f,
                /* endRadius = */ finalRadius.toFloat()
            )
        )

        animator
            .addListener(object : AnimatorListenerAdapter() {
                // When the reveal ends, it hides the progress indicator and clears the placeholder
                // background of the map view.
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeAllListeners()
                    removeProgressBar()
                    viewBinding.mapViewMaterial.setBackgroundResource(0)
                }
            })

        animator.start()
    }

    private fun showMap() {
        val mapProtocol = mapProviderFactory.mapProvider()
        val revealable = mapProtocol.supportedFeatures().contains(AnyMap.Feature.REVEALABLE)

        if (!revealable) {
            removeProgressBar()
            return
        }

        with(viewBinding) {
            val delay: Long = MAP_LOAD_GRACE_TIME_MILLIS
            // Waits MAP_LOAD_GRACE_TIME_MILLIS (1000 ms), then starts the reveal and makes the map
            // visible.
            mapViewMaterial.postDelayed({
                revealView(mapViewMaterial)
                mapViewMaterial.visibility = VISIBLE
            }, delay)
        }
    }

    fun onCreate(savedInstanceState: Bundle?) {
        with(viewBinding) {
            progressIndicator.isActivated = true

            val mapProvider = mapProviderFactory.mapProvider()
            // The provider is initialized with the application context before the map view's own
            // onCreate.
            mapProvider.initialize(context.applicationContext)

            // Kept invisible so that showMap can reveal it later.
            if (mapProvider.supportedFeatures().contains(AnyMap.Feature.REVEALABLE)) {
                mapViewMaterial.visibility = INVISIBLE
            }

            mapViewMaterial.onCreate(savedInstanceState)
        }
    }

    fun onDestroy() {
        viewBinding.mapViewMaterial.onDestroy()
    }

    fun onLowMemory() {
        viewBinding.mapViewMaterial.onLowMemory()
    }

    fun onPause() {
        viewBinding.mapViewMaterial.onPause()
    }

    fun onResume() {
        viewBinding.mapViewMaterial.onResume()
    }

    fun onStart() {
        viewBinding.mapViewMaterial.onStart()
    }

    fun onStop() {
        // Stops the subscription that draws the trip before the map itself stops.
        startStopSubscription?.dispose()
        viewBinding.mapViewMaterial.onStop()
    }

    fun showTripOnMap(trip: TripDetails) {
        viewBinding.mapViewMaterial.getMapAsync { map ->
            with(map) {
                // Turns off the provider's map toolbar before the map is stored and readiness is
                // signalled.
                getUiSettings().setMapToolbarEnabled(false)
            }
            this.map = map
            mapIsReadySubject.onNext(Unit)
        }

        // Each time mapIsReadySubject emits, the trip's location info is drawn.
        startStopSubscription =
            mapIsReadySubject.subscribe { showTripOnMap(trip.tripLocationInfo) }
    }

    /**
     * Edge cases:
     * - 'From' or 'To' is missing: nothing is shown
     * - 'From' and 'To' are identical: shown as a round trip
     */
    private fun showTripOnMap(tripLocationInfo: TripLocationInfo?) {
        // Null coordinates on either point also return early, leaving the progress indicator
        // shown.
        val startPoint: RentalPoint = tripLocationInfo?.start ?: return
        if (startPoint.longitude == null || startPoint.latitude == null) return

        val from = LatLng(startPoint.latitude, startPoint.longitude)

        val endPoint: RentalPoint? = tripLocationInfo?.end

        if (endPoint?.longitude == null || endPoint?.latitude == null) return

        val to = LatLng(endPoint.latitude, endPoint.longitude)

        // Identical coordinates get a single pin at a fixed zoom instead of two markers.
        if (from == to) {
            showRoundTrip(from)
        } else {
            // The start point uses the current-location icon and the end point uses the pin icon,
            // both anchored at their centre.
            val fromMarker = MarkerOptions().apply {
                icon(mapProviderFactory.bitmapDescriptorFactory().fromResource(R.drawable.ic_current_location_marker))
                position(from)
                anchor(MIDDLE_OF_MARKER, MIDDLE_OF_MARKER)
            }
            map?.addMarker(fromMarker)

            val toMarker = MarkerOptions().apply {
                icon(mapProviderFactory.bitmapDescriptorFactory().fromResource(R.drawable.ic_pin_334_7_7_174))
                position(to)
                anchor(MIDDLE_OF_MARKER, MIDDLE_OF_MARKER)
            }
            map?.addMarker(toMarker)

            val latLngBounds = LatLngBounds.builder()
                .include(from)
                .include(to).build()
            // Fits both points with zero padding, then moves out one zoom level around the centre
            // of the bounds; for example, zoom 14 becomes 13.
            map?.moveCamera(
                mapProviderFactory.cameraUpdateFactory().newLatLngBounds(latLngBounds, 0)
            )

            val mapPosition = map?.getCameraPosition()
            val defaultZoomLevel = mapPosition?.zoom
            if (defaultZoomLevel != null) {
                map?.moveCamera(
                    mapProviderFactory.cameraUpdateFactory().newLatLngZoom(latLngBounds.center, defaultZoomLevel - 1)
                )
            }

            showMap()
        }
    }

    private fun showRoundTrip(point: LatLng) {
        val marker = MarkerOptions().apply {
            icon(mapProviderFactory.bitmapDescriptorFactory().fromResource(R.drawable.ic_pin_334_7_7_174))
            position(point)
            anchor(MIDDLE_OF_MARKER, MIDDLE_OF_MARKER)
        }

        map?.addMarker(marker)

        // A single point has no bounds to fit, so the fixed ZOOM_LEVEL_ROUNDTRIP is used.
        val cameraUpdate = mapProviderFactory.cameraUpdateFactory().newLatLngZoom(point, ZOOM_LEVEL_ROUNDTRIP)

        map?.moveCamera(cameraUpdate)

        showMap()
    }

    companion object {
        /**
         * An anchor of 0.5 on both axes puts the centre of the marker icon on its position.
         */
        private const val MIDDLE_OF_MARKER = 0.5f
        private const val ZOOM_LEVEL_ROUNDTRIP = 16f

        private const val MAP_LOAD_GRACE_TIME_MILLIS = 1000L
    }
}
