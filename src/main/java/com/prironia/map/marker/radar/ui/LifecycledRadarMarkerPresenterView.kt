/*
 * Draws radar markers with extra decoration: each added marker gets a map circle for the radar's
 * center and radius and, unless the radar is paused or in alert, an endlessly spinning rotation
 * animation. At onStart the radar presenter receives this class's MarkerPresenterView. Each update
 * it pushes runs through the shared applyMarkerUpdate helper, which calls back here to create or
 * tear down decorations per marker, and the new markers are then reported to the radar marker
 * model. The circles and animators maps, keyed by marker, let removal find what addition created.
 */
package com.prironia.map.marker.radar.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.markers.MarkerPresenterView
import sysalio.velbetia.sdk.radar.Radar
import sysalio.velbetia.sdk.radarmarker.RadarMarkerModel
import com.prironia.R
import com.prironia.map.marker.domain.MarkerPresenter
import com.prironia.map.marker.model.MarkerUpdate
import com.prironia.map.marker.ui.LifecycledMarkerPresenterView
import com.prironia.maps.AnyMap
import com.prironia.maps.model.Circle
import com.prironia.maps.model.CircleOptions
import com.prironia.maps.model.Marker

class LifecycledRadarMarkerPresenterView(
    lifecycleDispatcher: LifecycleDispatcher,
    radarMarkerModel: RadarMarkerModel,
    context: Context,
    private val radarMarkerPresenter: MarkerPresenter<Radar, *, *>
) : LifecycleListener2 {

    private val normalStrokeColor = ContextCompat.getColor(context, R.color.map_marker_radar_normal_stroke_color)
    private val normalFillColor = ContextCompat.getColor(context, R.color.map_marker_radar_normal_fill_color)
    // Fully transparent
    private val alternateFillColor = 0
    private val alertStrokeColor = ContextCompat.getColor(context, R.color.map_marker_radar_normal_fill_color)
    private val rotationDuration = context.resources.getInteger(R.integer.map_marker_radar_rotation_duration)

    /**
     * Keyed by the Marker instance the map returned; an entry lives only from that marker's add
     * callback to its remove callback.
     */
    private val circles: HashMap<Marker, Circle> = HashMap()
    private val animators: HashMap<Marker, ObjectAnimator> = HashMap()

    /**
     * A linear interpolator with infinite repeat turns the marker at constant speed with no pause
     * at each 360-degree wrap; rotationDuration is the milliseconds for one turn.
     */
    private fun createRotationAnimator(marker: Marker) =
        ObjectAnimator
            .ofFloat(marker, "rotation", 0f, 360f)
            .apply {
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
                duration = rotationDuration.toLong()
                start()
            }

    private fun createCircle(radar: Radar, map: AnyMap) =
        map.addCircle(
            CircleOptions()
                .center(radar.center())
                .radius(radar.radius())
                .fillColor(getFillColor(radar))
                .strokeColor(getStrokeColor(radar))
                .strokeWidth(4f)
        )

    /**
     * Example: an inactive or alerting radar gets the transparent fill (0), so only its outline
     * shows; every other radar gets the normal fill.
     */
    private fun getFillColor(radar: Radar) =
        if (radar.isInactive() || radar.isAlert()) alternateFillColor else normalFillColor

    private fun getStrokeColor(radar: Radar) =
        if (radar.isAlert()) alertStrokeColor else normalStrokeColor

    /**
     * Cancelling stops the infinite animator, which would otherwise keep rotating the removed
     * marker. The null-safe lookups skip markers with no entry, such as paused or alert radars
     * that never got an animator.
     */
    private fun onRadarMarkerRemoved(marker: Marker) {
        animators[marker]?.let {
            it.cancel()
            animators.remove(marker)
        }
        circles[marker]?.let {
            it.remove()
            circles.remove(marker)
        }
    }

    private fun createOnRadarMarkerAdded(map: AnyMap): (Radar, Marker) -> Unit {
        return { radar, marker ->
            if (!radar.isPaused() && !radar.isAlert()) {
                animators.put(marker, createRotationAnimator(marker))
            }
            circles.put(marker, createCircle(radar, map))
        }
    }

    private val markerRemovedListener = object : MarkerPresenterView<Radar> {
        override fun updateMarkers(markerUpdate: MarkerUpdate<Radar>, map: AnyMap) {
            // Inside the helper, removals run before additions, so old decorations are gone before
            // new ones are created.
            val newMarkersForRadar = LifecycledMarkerPresenterView.applyMarkerUpdate(
                markerUpdate, map, createOnRadarMarkerAdded(map), this@LifecycledRadarMarkerPresenterView::onRadarMarkerRemoved
            )
            radarMarkerModel.onMarkersUpdated(newMarkersForRadar, markerUpdate.toRemove.keys)
        }
    }

    // Registered after all fields are initialized
    init {
        lifecycleDispatcher.addListener(this)
    }

    override fun onStart() {
        radarMarkerPresenter.onStart(markerRemovedListener)
    }

    override fun onStop() {
        radarMarkerPresenter.onStop()
    }

}
