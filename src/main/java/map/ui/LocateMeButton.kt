/*
 * A floating action button whose icon switches to a crosshair while the map center lies within
 * DIFF degrees of the user's location. In init the view injects its presenter and binds itself to
 * the lifecycle, so onStart and onStop reach the presenter. The presenter merges the viewport and
 * location streams off the main thread and pushes each result back through updateState.
 */
package map.ui

import android.content.Context
import android.util.AttributeSet
import app.config.AnalyticsTracker
import app.injection2.AnvilInjectorHolder
import app.location.source.GpsController
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import feature.map.ui.R
import framework.StateView
import scopes.Injectable
import scopes.InjectableMarker
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder.bind
import map.Viewport
import map2.CameraAction
import rx.observers.subscribeStrictly as subscribeStrictFlowable
import ui.contracts.MapStateSource
import userLocation.UserLocationStreams
import kotlin.math.abs

// Tolerance in degrees within which the map counts as centered on the user.
private const val DIFF = 0.0005
class LocateMeButton @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FloatingActionButton (context,
    attrs, defStyleAttr
), LifecycleCallbacks, StateView<Boolean> {

  lateinit var presenter: LocateMeButtonPresenter

  init {
    // Skipped in the layout editor. There presenter stays unset, so the click listener and the
    // lifecycle callbacks depend on this branch having run.
    if (!isInEditMode) {
      AnvilInjectorHolder.anvilInjector(this, LocateMeButton::class.java, this, InjectableMarker::class.java)
      bind(this, this)
    }
    // The default icon shows until the first combined result arrives.
    setImageResource(R.drawable.ic_my_location_default)
    setOnClickListener {
      presenter.onLocateMeClicked()
    }
  }

  override fun onStart() {
    presenter.onStart(this)
  }

  override fun onStop() {
    presenter.onStop()
  }

  /**
   * true means the map center is within DIFF of the user on both axes, as computed in
   * combineMapCenterAndUserLocation.
   */
  override fun updateState(state: Boolean) {
    setImageResource(if (state) R.drawable.ic_my_location_crosshair
    else R.drawable.ic_my_location_default)
  }

  @Injectable
  class LocateMeButtonPresenter (
    private val analytics: AnalyticsTracker,
    private val cameraView: CameraAction,
    private val mapViewPortModel: MapStateSource,
    private val userLocationProvider: UserLocationStreams,
    private val computationThread: Scheduler,
    private val mainThread:
      Scheduler,
    private val userLocationAccess: GpsController
  ) {
    /**
     * Holds the subscription made in onStart. clear disposes it but leaves the container usable,
     * so a later onStart can subscribe again.
     */
    private val disposables = CompositeDisposable()

    fun onLocateMeClicked() {
      analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.BookingConfirmed)
      userLocationAccess.disableAsync { cameraView.clear() }
    }

    fun onStart(view: StateView<in Boolean>) {
      val mapBounds = mapViewPortModel.observeMapPosition()
      // Repeated equal positions are dropped, so an unchanged fix does not trigger another
      // comparison.
      val userLatLng = userLocationProvider.latLng.distinctUntilChanged()
      // LATEST keeps only the newest result when the main thread falls behind, so the icon
      // reflects the current state rather than a backlog.
      val nearby = combineMapCenterAndUserLocation(mapBounds, userLatLng, computationThread)
          .toFlowable(BackpressureStrategy.LATEST)
          .observeOn(mainThread)
      disposables +=
          nearby.subscribeStrictFlowable {
            view.updateState(it)
          }
    }

    fun onStop() = disposables.clear()

    companion object {
      fun combineMapCenterAndUserLocation(
        mapBounds: Observable<Viewport>,
        userLatLng: Observable<LatLng>,
        computationThread: Scheduler
      ): Observable<Boolean> {
        // combineLatest emits nothing until both streams have produced a value, then emits again
        // on each new value from either.
        return Observable.combineLatest(
            mapBounds.observeOn(computationThread).map {
                  it.center
                },
            userLatLng.observeOn(computationThread)) { mapCenter, userLocation ->
          val (mapLatitude, mapLongitude) =
            mapCenter.latitude to mapCenter.longitude
          val (userLatitude, userLongitude) = userLocation.latitude to userLocation.longitude

          // Each axis is checked separately, so the tolerance is a square in degrees, not a
          // distance. Example: a center of (52.5000, 13.4000) and a user at (52.5004, 13.3996)
          // differ by 0.0004 on each axis, which gives true. A user at 52.5010 differs by 0.0010
          // in latitude, which gives false.
          abs(mapLatitude - userLatitude) <= DIFF && abs(mapLongitude - userLongitude) <= DIFF
        }
      }
    }
  }
}
