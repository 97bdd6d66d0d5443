/*
 * Shows a trip's start and end on an embedded map with gestures turned off, inside a frame that
 * also holds a progress bar. The host must forward its lifecycle calls to the inner map view
 * through onCreate, onStart, onResume, onPause, onStop, onDestroy and onLowMemory. showTripOnMap
 * requests the map asynchronously; the ready callback wraps it in a MapController and emits on a
 * subject. The subject's subscriber places markers and the camera, and after a one-second delay a
 * circular reveal shows the hidden map and then removes the progress bar.
 */
package trips.details.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.injection2.AnvilInjectorHolder
import app.map.MapController
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import databinding.TripDetailsMapBinding
import feature.trips.details.R
import extensions.layoutInflater as layoutInflaterFast
import scopes.InjectableMarker
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import kotlin.math.max
import map2.CameraUpdates
import rx.observers.subscribeStrictly
import trips.domain.model.TripDetails
import trips.domain.model.TripLocationInfo
import ui.contracts.ContextConsumer
import view.animation.Motion as AnimatorDefaults

class TripDetailsMapView : FrameLayout {

  // region injects
  @Inject
  lateinit var cameraUpdates: CameraUpdates

  @Inject
  lateinit var mapContext: ContextConsumer

  // endregion
  // region fields
  private var consumedInset: Boolean = false

  /**
   * Null until getMapAsync delivers the map, so every map?. call made before that does nothing.
   */
  private var map: MapController? = null

  private val viewBinding: TripDetailsMapBinding

  /**
   * A PublishSubject delivers each emission only to subscribers present at that moment; it emits
   * once per map-ready callback.
   */
  private val mapIsReadySubject: PublishSubject<Unit> = PublishSubject.create()

  /**
   * Kept so that onStop can dispose the map-ready subscription.
   */
  private var startStopSubscription: Disposable? = null

  // endregion
  // region constructors
  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  init {
    viewBinding = TripDetailsMapBinding.inflate(context.layoutInflaterFast, this)

    // Injection is skipped in the layout editor preview, so the injected fields are not set there.
    if (!isInEditMode) {
      AnvilInjectorHolder.injector(this, TripDetailsMapView::class.java, this, InjectableMarker::class.java)
    }

    setBackgroundResource(R.drawable.bg_trip_details_map)
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
      val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      // Only the first unconsumed dispatch changes the height; for example, a fixed 200 px height
      // with a 24 px top inset becomes 224 px. Returning CONSUMED on every call stops child views
      // from applying the insets again.
      if (!insets.isConsumed && !consumedInset) {
        consumedInset = true
        val layoutParams = layoutParams
        // Only fixed heights grow by the top system bar inset
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
          layoutParams.height += systemBar.top
        }
        // Assigning layoutParams again requests a new layout with the changed height.
        this.layoutParams = layoutParams
      }
      return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
    }
  }

  // endregion
  // region public
  fun onCreate(savedInstanceState: Bundle?) {
    // The progress bar stays active until the reveal animation ends.
    viewBinding.progressBar.isActivated = true
    mapContext.attach(context.applicationContext)
    // The map stays invisible until showMap reveals it.
    viewBinding.mapView.visibility = View.INVISIBLE
    viewBinding.mapView.onCreate(savedInstanceState)
  }

  @SuppressLint("MissingPermission")
  fun onDestroy() {
    viewBinding.mapView.onDestroy()
  }

  fun onLowMemory() {
    viewBinding.mapView.onLowMemory()
  }

  fun onPause() {
    viewBinding.mapView.onPause()
  }

  fun onResume() {
    viewBinding.mapView.onResume()
  }

  fun onStart() {
    viewBinding.mapView.onStart()
  }

  fun onStop() {
    // Disposing first means no markers are drawn after the map has stopped.
    startStopSubscription?.dispose()
    viewBinding.mapView.onStop()
  }

  fun showTripOnMap(trip: TripDetails) {
    viewBinding.mapView.getMapAsync { map ->
      map.uiSettings.setAllGesturesEnabled(false)

      // The wrapper is stored before the ready signal, so the subscriber finds map non-null.
      this.map = MapController(map)
      mapIsReadySubject.onNext(Unit)
    }

    startStopSubscription = mapIsReadySubject.subscribeStrictly {
      showTripOnMap(trip.tripLocationInfo)
    }
  }

  private fun removeProgressBar() {
    viewBinding.progressBar.isActivated = false
    viewBinding.progressBar.visibility = View.GONE
  }

  private fun revealView(view: View?) {
    // A missing or detached view is not animated, and the progress bar stays in place.
    if (view == null || !view.isAttachedToWindow) {
      return
    }

    // The center comes from the view's bounds in its parent, so left 0 and right 1080 give centerX
    // 540; if the center or the radius is zero, the animation is skipped.
    val centerX = (view.left + view.right) / 2
    val centerY = (view.top + view.bottom) / 2
    // The reveal grows to the longer side; for example, a 1080 by 600 view reaches radius 1080.
    val endRadius = max(view.width, view.height)
    if (centerX == 0 || centerY == 0 || endRadius == 0) {
      return
    }

    val animatorDefaults = AnimatorDefaults
    val animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f, endRadius.toFloat())
    animatorDefaults.applyTo(animator).apply {
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          // Once the animation ends, its listeners are dropped, the progress bar is hidden and the
          // map view's background is cleared.
          animation.removeAllListeners()
          removeProgressBar()
          viewBinding.mapView.setBackgroundResource(0)
        }
      })
      start()
    }
  }

  private fun showMap() {
    // Waits MAP_LOAD_GRACE_TIME_MILLIS before starting the reveal and making the map visible.
    viewBinding.mapView.postDelayed({
      revealView(viewBinding.mapView)
      viewBinding.mapView.visibility = View.VISIBLE
    }, MAP_LOAD_GRACE_TIME_MILLIS)
  }

  private fun showRoundTrip(roundTripPoint: LatLng) {
    val roundTripMarker = MarkerOptions().apply {
      icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trip_end_marker))
      position(roundTripPoint)
      anchor(MIDDLE_OF_MARKER, MIDDLE_OF_MARKER)
    }
    // A round trip gets a single end-style marker and a fixed zoom of 16 centered on that point.
    map?.addMarker(roundTripMarker)
    map?.snapCamera(
      cameraUpdates.newLatLngZoom(
        roundTripPoint, ZOOM_LEVEL_ROUNDTRIP
      )
    )
    showMap()
  }

  private fun showTripOnMap(trip: TripLocationInfo?) {
    // If either end lacks a latitude or longitude, the method returns without drawing anything or
    // revealing the map.
    val start = trip?.start?.run {
      LatLng(latitude ?: return, longitude ?: return)
    } ?: return
    val end = LatLng(trip.end?.latitude ?: return, trip.end?.longitude ?: return)
    // When start and end are the same point, the trip is shown at a fixed zoom rather than fitted
    // to bounds.
    if (start == end) {
      showRoundTrip(start)
      return
    }
    val startMarker = MarkerOptions().apply {
      icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trip_start_marker))
      position(start)
      anchor(MIDDLE_OF_MARKER, MIDDLE_OF_MARKER)
    }
    map?.addMarker(startMarker)
    val endMarker = MarkerOptions().apply {
      icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trip_end_marker))
      position(end)
      anchor(MIDDLE_OF_MARKER, MIDDLE_OF_MARKER)
    }
    map?.addMarker(endMarker)
    val locationBounds = LatLngBounds.builder()
      .include(start)
      .include(end)
      .build()
    // Fits both points with zero padding, so the zoom read back next is the zoom that just frames
    // them.
    map?.snapCamera(
      cameraUpdates.newLatLngBounds(
        locationBounds, 0
      )
    )
    // The map then zooms out one level from the fitted zoom to leave room around the markers; a
    // fitted zoom of 14 becomes 13, centered on the bounds.
    val zoom = map?.getCameraPosition()?.zoom
    zoom?.let {
      map?.snapCamera(
        cameraUpdates.newLatLngZoom(
          locationBounds.center, zoom - 1.0F
        )
      )
    }
    showMap()
  }

  // endregion
  // region companions
  companion object {

    private const val MAP_LOAD_GRACE_TIME_MILLIS = 1000L

    /**
     * Anchor fraction that centers each marker icon on its coordinate on both axes.
     */
    private const val MIDDLE_OF_MARKER = 0.5F

    private const val ZOOM_LEVEL_ROUNDTRIP = 16F
  }
  // endregion
}
