/*
 * Draws radars on a map as markers, each with a matching circle, and spins the marker of each
 * animated radar. Two maps keyed by marker track the circle and the rotation animator, so
 * removeMarker can cancel and remove what addMarker created. initializeResources must be called
 * before any marker is added, because the circle colors come from it and the color getters throw
 * otherwise.
 */
package com.prironia.map;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.b_2;
import android.view.animation.LinearInterpolator;

import com.prironia.R;
import com.prironia.model.Radar;

import java.util.HashMap;
import java.util.Map;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.model.Circle;
import net.syvodor.maps.model.CircleOptions;
import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;

public class RadarLayer extends Layer<Radar> {

    private HashMap<Marker, Circle> marker2circle;

    private int radarStroke;

    private int radarStrokeInactive;

    private int radarShade;

    private int radarShadeInactive;

    private int radarAnimationDuration;

    private boolean resourcesInitialized = false;

    private HashMap<Marker, ObjectAnimator> marker2animator;

    public RadarLayer(MarkerAdapter<Radar> adapter) {
        super(adapter);
        marker2circle = new HashMap<>();
        marker2animator = new HashMap<>();
    }

    public void initializeResources(Context context) {
        radarStroke = b_2.getColor(context, R.color.radar_active);
        radarShade = b_2.getColor(context, R.color.radar_active_shade);
        radarStrokeInactive = b_2.getColor(context, R.color.radar_inactive);
        // Zero as an ARGB color int is fully transparent, so inactive radars get no fill.
        radarShadeInactive = 0x0;
        radarAnimationDuration = context.getResources().getInteger(R.integer.radar_animation_duration);

        resourcesInitialized = true;
    }

    @Override
    protected Marker addMarker(AnyMap map, Map.Entry<MarkerOptions, Radar> entry) {
        Marker marker = super.addMarker(map, entry);
        Radar radar = entry.getValue();

        // Don't animate local or scheduled radars
        if (!radar.local && !radar.isScheduled()) {
            // Only radars that are neither local nor scheduled get an animator, so removeMarker
            // finds none for the others.
            marker2animator.put(marker, addMarkerAnimator(marker));
        }

        // Every radar gets a circle, whether it is animated or not.
        marker2circle.put(marker, addRadarCircle(radar));
        return marker;
    }

    @Override
    protected void removeMarker(Marker marker) {
        super.removeMarker(marker);

        ObjectAnimator animator = marker2animator.get(marker);
        if (animator != null) {
            // Cancelling matters because the animator repeats forever and would keep rotating the
            // removed marker.
            animator.cancel();
            marker2animator.remove(marker);
        }

        Circle circle = marker2circle.get(marker);
        if (circle != null) {
            circle.remove();
            marker2circle.remove(marker);
        }
    }

    private ObjectAnimator addMarkerAnimator(Marker marker) {
        // Rotates the marker one full turn per duration; the INFINITE repeat count and the linear
        // interpolator give a steady, continuous spin.
        ObjectAnimator animator = ObjectAnimator.ofFloat(marker, "rotation", 0.0f, 360.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(radarAnimationDuration);
        animator.start();
        return animator;
    }

    private Circle addRadarCircle(Radar radar) {
        CircleOptions circleOptions = new CircleOptions()
                .center(radar.coordinates)
                .radius(radar.radius)
                .fillColor(getShadeColor(radar))
                .strokeColor(getStrokeColor(radar))
                .strokeWidth(4f);
        return getMap().addCircle(circleOptions);
    }

    private int getStrokeColor(Radar radar) {
        if (!resourcesInitialized) {
            throw new IllegalStateException("You must initialize resources first by calling {@code initializeResources} ");
        }
        return radar.isScheduled() ? radarStrokeInactive : radarStroke;
    }

    private int getShadeColor(Radar radar) {
        if (!resourcesInitialized) {
            throw new IllegalStateException("You must initialize resources first by calling {@code initializeResources} ");
        }
        // Editing or scheduled radars get the transparent fill, but only scheduled ones get the
        // inactive stroke, so an editing radar keeps the active outline.
        return radar.editing || radar.isScheduled() ? radarShadeInactive : radarShade;
    }
}
