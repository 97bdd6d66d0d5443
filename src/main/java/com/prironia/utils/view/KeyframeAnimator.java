/*
 * Drives float properties of one or more views from keyframes. Each property keeps a time-sorted
 * map of time to value, filled through the chained setters. update(time) interpolates every
 * property between the keyframes around that time and writes the result to every view. Setters and
 * update can be mixed in any order, and adding a keyframe at an existing time replaces its value.
 * Time is in whatever unit the caller uses for both, as long as update's time is not negative.
 */
package com.prironia.utils.view;

import android.animation.TimeInterpolator;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class KeyframeAnimator {

    /**
     * Reflective properties bound to the View setter and getter of the named attribute; the
     * setters below key their keyframe maps with these.
     */
    private static final Property<View, Float> ALPHA = Property.of(View.class, float.class, "alpha");
    private static final Property<View, Float> TRANSLATION_X = Property.of(View.class, float.class, "translationX");
    private static final Property<View, Float> TRANSLATION_Y = Property.of(View.class, float.class, "translationY");
    private static final Property<View, Float> SCALE_X = Property.of(View.class, float.class, "scaleX");
    private static final Property<View, Float> SCALE_Y = Property.of(View.class, float.class, "scaleY");
    private static final Property<View, Float> ROTATION_Z = Property.of(View.class, float.class, "rotation");
    private static final Property<View, Float> ROTATION_X = Property.of(View.class, float.class, "rotationX");
    private static final Property<View, Float> ROTATION_Y = Property.of(View.class, float.class, "rotationY");

    private View[] views;
    /**
     * Maps each animated property to its keyframes sorted by time, which lets update find the
     * neighbours with floorEntry and ceilingEntry.
     */
    private HashMap<Property<? extends View, Float>, TreeMap<Float, Float>> properties = new HashMap<>();
    private TimeInterpolator interpolator = new LinearInterpolator();

    private KeyframeAnimator(View[] views) {
        if (views == null) {
            throw new NullPointerException("Animated views cannot be null");
        } else {
            this.views = views;
        }
    }

    public static KeyframeAnimator animate(View... views) {
        return new KeyframeAnimator(views);
    }

    public void update(float time) {
        if (time < 0) {
            throw new IllegalArgumentException("Time can't be negative");
        }
        for (Property<? extends View, Float> property : properties.keySet()) {
            TreeMap<Float, Float> frameMap = properties.get(property);

            // Before the first keyframe, the property is left untouched rather than set.
            Map.Entry<Float, Float> floorEntry = frameMap.floorEntry(time);
            if (floorEntry == null) {
                continue;
            }
            // Past the last keyframe, the floor entry is reused, so the value holds at the last
            // keyframe's value.
            Map.Entry<Float, Float> ceilEntry = frameMap.ceilingEntry(time);
            if (ceilEntry == null) {
                ceilEntry = floorEntry;
            }

            updateProperty(property, time, floorEntry, ceilEntry);
        }
    }

    private void updateProperty(Property<? extends View, Float> property, float time, Map.Entry<Float, Float> floorEntry, Map.Entry<Float, Float> ceilEntry) {
        float deltaTime = time - floorEntry.getKey();
        float lengthTime = ceilEntry.getKey() - floorEntry.getKey();
        // Floor and ceiling share a key when time hits a keyframe exactly or lies past the last
        // one. Fraction 1 then yields that keyframe's value without dividing by zero. For example,
        // keyframes 0→0 and 100→1 at time 25 give a fraction of 0.25, and with the linear
        // interpolator a value of 0.25.
        float fraction = 1;
        if (lengthTime != 0) {
            fraction = deltaTime / lengthTime;
        }
        float interpolation = interpolator.getInterpolation(fraction);
        float lengthValue = ceilEntry.getValue() - floorEntry.getValue();
        float value = floorEntry.getValue() + lengthValue * interpolation;

        // The raw Property cast lets the wildcard-typed property be set on a plain View; every
        // view gets the same value.
        for (View animatedView : views) {
            ((Property) property).set(animatedView, value);
        }
    }

    /* Setting properties */

    public KeyframeAnimator alpha(float time, float alpha) {
        putProperty(ALPHA, time, alpha);
        return this;
    }

    public KeyframeAnimator scaleX(float time, float scale) {
        putProperty(SCALE_X, time, scale);
        return this;
    }

    public KeyframeAnimator scaleY(float time, float scale) {
        putProperty(SCALE_Y, time, scale);
        return this;
    }

    /**
     * Adds the same keyframe to both SCALE_X and SCALE_Y.
     */
    public KeyframeAnimator scale(float time, float scale) {
        scaleX(time, scale);
        scaleY(time, scale);
        return this;
    }

    public KeyframeAnimator rotationY(float time, float angle) {
        putProperty(ROTATION_Y, time, angle);
        return this;
    }

    public KeyframeAnimator translationX(float time, float translation) {
        putProperty(TRANSLATION_X, time, translation);
        return this;
    }

    public KeyframeAnimator translationY(float time, float translation) {
        putProperty(TRANSLATION_Y, time, translation);
        return this;
    }

    public KeyframeAnimator property(Property<? extends View, Float> property, float time, float value) {
        putProperty(property, time, value);
        return this;
    }

    private void putProperty(Property<? extends View, Float> property, float time, float value) {
        ensureProperty(property);
        properties.get(property).put(time, value);
    }

    private void ensureProperty(Property<? extends View, Float> property) {
        if (!properties.containsKey(property)) {
            properties.put(property, new TreeMap<Float, Float>());
        }
    }

}
