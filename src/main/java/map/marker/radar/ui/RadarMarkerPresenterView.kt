/*
 * Draws radar markers on the map by binding a lazily created marker presenter on start and
 * unbinding it on stop, receiving updates through a listener object. Each update goes to
 * ApplyMarkerUpdate with an add callback and a remove callback. Adding a marker draws a circle
 * around it and, for non-stationary unscheduled markers, starts an endless rotation animation.
 * Both are kept in maps keyed by the Marker so removal can cancel the animation and erase the
 * circle.
 */
package map.marker.radar.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import feature.map.marker.R
import scopes.Injectable
import map.marker.domain.MarkerPresenter
import map.marker.domain.MarkerPresenterFactory
import map.marker.domain.MarkerUpdateListener
import map.marker.model.MarkerUpdate
import map.marker.ui.ApplyMarkerUpdate
import app.map.MapController
import app.overlay2.MapLifecycle
import app.radar.markers.RadarMarkerLayer
import radarmarker.RadarMarker

@Injectable
class RadarMarkerPresenterView(
    radarMarkerModel: RadarMarkerLayer,
    context: Context,
    factory: MarkerPresenterFactory) : MapLifecycle {

    private val defaultStrokeColor =
        ContextCompat.getColor(context, R.color.strokeColorDefault)

    private val fillColor = ContextCompat.getColor(context, R.color.fillColorDefault)

    private val highlightStrokeColor =
        ContextCompat.getColor(context, R.color.fillColorDefault)

    private val rotationDurationMs =
        context.resources.getInteger(R.integer.rotationDurationMs)

    /**
     * Lazy so the factory creates the presenter only on the first start or stop, not at
     * construction.
     */
    private val radarMarkerPresenterDelegate = lazy { factory.create(radarMarkerModel) }

    // Never assigned, so the fill stays transparent
    private var fillColorDefault = 0

    /**
     * Circles and animators are keyed by the map Marker, so the remove callback can find what the
     * add callback made for that marker.
     */
    private val circles = HashMap<Marker, Circle>()

    private val rotationAnimators = HashMap<Marker, ObjectAnimator>()

    private val radarMarkerPresenterView: MarkerUpdateListener<RadarMarker> =
        object : MarkerUpdateListener<RadarMarker> {

            private val applyMarkerUpdate = ApplyMarkerUpdate()

            override fun updateMarkers(markerUpdate: MarkerUpdate<RadarMarker>, map: MapController) {

                applyMarkerUpdate.process(
                    markerUpdate,
                    map,
                    createOnRadarMarkerAdded(map),
                    this@RadarMarkerPresenterView::onRadarMarkerRemoved
                )
            }
        }

    /**
     * Built per update so the add callback captures the map it must draw circles on.
     */
    private fun createOnRadarMarkerAdded(map: MapController): (RadarMarker, Marker) -> Unit =
        { modelItem, point ->

            if (!modelItem.isStationary && !modelItem.isScheduled)
                rotationAnimators[point] = point.startRotationAnimator()
            circles[point] = map.addCircle(modelItem)
        }

    /**
     * Spins the marker's rotation from 0 to 360 degrees at constant speed, repeating until
     * cancelled on removal; one turn lasts rotationDurationMs.
     */
    private fun Marker.startRotationAnimator(): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.duration = rotationDurationMs.toLong()
        animator.start()
        return animator
    }

    private fun MapController.addCircle(radarMarker: RadarMarker): Circle {
        val circleOptions = CircleOptions()
            .center(radarMarker.position)
            .radius(radarMarker.radius)
            .fillColor(radarMarker.fillColor())
            .strokeColor(radarMarker.strokeColor())
            .strokeWidth(4f)

        return addCircle(circleOptions)
    }

    private val radarMarkerPresenter: MarkerPresenter
        get() = radarMarkerPresenterDelegate.value

    /**
     * Outline-only and scheduled markers get fillColorDefault, which is 0; others get the
     * configured fill color.
     */
    private fun RadarMarker.fillColor() =
        if (isOutlineOnly || isScheduled) fillColorDefault else fillColor

    private fun RadarMarker.strokeColor(): Int =
        if (isScheduled) highlightStrokeColor else defaultStrokeColor

    /**
     * Each lookup is null-checked, so a marker added without an animator (stationary or scheduled)
     * only has its circle removed.
     */
    private fun onRadarMarkerRemoved(marker: Marker) {

        rotationAnimators[marker]?.run {
            cancel()
            rotationAnimators.remove(marker)
        }

        circles[marker]?.run {
            remove()
            circles.remove(marker)
        }
    }

    override fun stop() {
        radarMarkerPresenter.unbind()
    }

    override fun start() {
        radarMarkerPresenter.bind(radarMarkerPresenterView)
    }
}
