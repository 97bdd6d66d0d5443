/*
 * Shows one vehicle image picked by series and color, and cross-fades from the previous image when
 * the choice changes. show() moves the current drawable into lastDrawable, loads the new one and
 * starts a shared ValueAnimator whose frames redraw this drawable. draw() reads the animator's
 * current value to set both alphas, and the animator's end listener drops lastDrawable. Size,
 * opacity and bounds calls are passed to the current drawable when there is one.
 */
package com.prironia.fleetmix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.prironia.map.VehicleDrawables;
import com.prironia.model.Vehicle;

public class FleetMixDrawable extends Drawable {

    public static final int MAX_ALPHA = 255;
    public static final int HORIZONTAL_SWIPE_ANIMATION_DURATION = 300;
    /**
     * The animator runs from 0 to 155, so during a fade the old image goes from alpha 255 down to
     * 100 while the new one rises from 100 to 255.
     */
    private static final int ANIMATION_END_VALUE = MAX_ALPHA - 100;
    private Vehicle.Series lastSeries = Vehicle.Series.UNKNOWN;
    private Vehicle.Color lastColor = Vehicle.Color.WHITE;
    private Drawable drawable;
    private Drawable lastDrawable;
    private final ValueAnimator transitionAnimator = ValueAnimator.ofInt(0, ANIMATION_END_VALUE);

    {
        // Ending the animator before any fade leaves its value at 155, so until the first
        // transition draw() paints one image at full alpha (155 + 100 = 255).
        transitionAnimator.end();
        transitionAnimator.setDuration(HORIZONTAL_SWIPE_ANIMATION_DURATION);
        transitionAnimator.addUpdateListener(this::onTransitionUpdate);
        // Once the fade finishes the old image is released, so later draws paint only the current
        // one.
        transitionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lastDrawable = null;
            }
        });
    }

    /**
     * Each frame only invalidates; the alpha values themselves are worked out in draw().
     */
    void onTransitionUpdate(ValueAnimator valueAnimator) {
        invalidateSelf();
    }

    public void show(Context context, Vehicle.Series series, Vehicle.Color color) {

        // Repeated calls with the same pair do nothing; because the fields start at UNKNOWN and
        // WHITE, a first call with exactly that pair is skipped too.
        if (lastSeries == series && lastColor == color) {
            return;
        }

        lastSeries = series;
        lastColor = color;

        // keep the previous drawable so it can be faded out
        lastDrawable = drawable;

        Integer drawableId = VehicleDrawables.getDrawableId(series, color);
        if (drawableId != null) {
            drawable = ContextCompat.getDrawable(context, drawableId);
            // Bounds follow the new image's intrinsic size and reach it through the overridden
            // setBounds; when no image is found the bounds stay as they were.
            setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            drawable = null;
        }

        // start animation if there was a previous vehicle
        if (lastDrawable != null) {
            transitionAnimator.start();
        } else {
            // With no old image to fade, one redraw shows the new image, or nothing when the
            // lookup returned null.
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int animatedValue = (int) transitionAnimator.getAnimatedValue();
        if (lastDrawable != null) {
            // Example: at animated value 55 the old image is drawn at alpha 200 and the new one on
            // top of it at 155.
            lastDrawable.setAlpha(MAX_ALPHA - animatedValue);
            lastDrawable.draw(canvas);
        }
        if (drawable != null) {
            // fades in from alpha 100 up to MAX_ALPHA
            drawable.setAlpha(animatedValue + 100);
            drawable.draw(canvas);
        }
    }

    /**
     * Only the current image takes this alpha; a fading old image is not affected.
     */
    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (drawable != null) {
            drawable.setColorFilter(cf);
        }
    }

    @Override
    public int getOpacity() {
        // With no image loaded, the drawable reports itself as OPAQUE.
        return drawable != null ? drawable.getOpacity() : PixelFormat.OPAQUE;
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable != null ? drawable.getIntrinsicWidth() : super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : super.getIntrinsicHeight();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Rect getDirtyBounds() {
        return drawable != null ? drawable.getDirtyBounds() : super.getDirtyBounds();
    }

    @Override
    public void setBounds(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
        super.setBounds(bounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (drawable != null) {
            drawable.setBounds(left, top, right, bottom);
        }
        super.setBounds(left, top, right, bottom);
    }

}
