/*
 * Two-layer drawable: a key icon drawn at iconScale and an arrow drawn at 1 - iconScale, both
 * centered on the arrow's intrinsic bounds. setState(RentalState) drives two ObjectAnimators
 * through the rotationProgress and iconScale properties. PROGRESS shrinks the key while the arrow
 * grows and spins, and IDLE reverses this. The view's enabled state only sets a color filter on
 * both layers.
 */
package com.prironia.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;

import com.prironia.R;

/**
 * A {@link Drawable} that shows a key icon when idle and a rotating arrow
 * for indicating that the rental process is in progress.
 *
 */
public class RentalDrawable extends Drawable {

    private static final long SPIN_DURATION_MILLIS = 1200L;

    private static final String ROTATION_PROGRESS_PROPERTY = "rotationProgress";

    private static final String ICON_SCALE_PROPERTY = "iconScale";

    private final Drawable arrow;

    private final Drawable reserve;

    /**
     * Intrinsic size of the arrow; also the pivot for scaling and rotation.
     */
    private final Rect bounds;

    private final int primaryColor;

    private Drawable currentIcon;

    private float rotationProgress;

    /**
     * At 1 only the key shows and at 0 only the arrow, because draw uses 1 - iconScale for the
     * arrow.
     */
    private float iconScale = 1.f;

    private RentalState state;

    private ValueAnimator rotationAnimator;

    private ValueAnimator scaleAnimator;

    public RentalDrawable(Context context) {
        reserve = ContextCompat.getDrawable(context, R.drawable.ic_key).mutate();
        arrow = ContextCompat.getDrawable(context, R.drawable.ic_reserve).mutate();
        primaryColor = ContextCompat.getColor(context, android.R.color.white);

        final int arrowOffset = context.getResources().getDimensionPixelSize(R.dimen.space_small);
        bounds = new Rect(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
        // Child bounds reach arrowOffset past the intrinsic bounds on every side, so both layers
        // draw larger than getIntrinsicWidth and getIntrinsicHeight report.
        arrow.setBounds(makeBoundsRect(arrowOffset, arrow));

        reserve.setBounds(makeBoundsRect(arrowOffset, reserve));

        currentIcon = reserve;
    }

    private static Rect makeBoundsRect(int arrowOffset, Drawable arrow) {
        return new Rect(-arrowOffset, -arrowOffset, arrow.getIntrinsicWidth() + arrowOffset, arrow
            .getIntrinsicHeight() + arrowOffset);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public boolean setState(int[] stateSet) {
        boolean stateFound = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                stateFound = true;
            }
        }

        // Enabled uses primaryColor and anything else uses white; primaryColor is white here, so
        // both cases give the same SRC_ATOP tint. The method always reports a change.
        setColorFilter(stateFound ? primaryColor : Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    public final void setState(RentalState state) {
        if (this.state != state) {
            this.state = state;

            // Both animators are created together, so a non-null rotationAnimator means
            // scaleAnimator is set too.
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
                scaleAnimator.cancel();
            }

            if (state.equals(RentalState.IDLE)) {
                currentIcon = reserve;
            }

            if (state == RentalState.PROGRESS) {
                // Spins one full turn every 1200 ms without end, while the key shrinks from its
                // current scale to 0 with the default duration.
                rotationAnimator = ObjectAnimator.ofFloat(this, ROTATION_PROGRESS_PROPERTY, 0f, 1f);
                rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotationAnimator.setDuration(SPIN_DURATION_MILLIS);
                rotationAnimator.start();

                scaleAnimator = ObjectAnimator.ofFloat(this, ICON_SCALE_PROPERTY, 0f);
                scaleAnimator.start();
            } else {
                // With a single target value, the rotation animates from its current value back to
                // 0 over 1200 ms, and the key grows back to full size.
                rotationAnimator = ObjectAnimator.ofFloat(this, ROTATION_PROGRESS_PROPERTY, 0f);
                rotationAnimator.setDuration(SPIN_DURATION_MILLIS);
                rotationAnimator.start();

                scaleAnimator = ObjectAnimator.ofFloat(this, ICON_SCALE_PROPERTY, 1.f);
                scaleAnimator.start();
            }

            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Arrow and key scale inversely: with iconScale at 0.25 the arrow is drawn at 0.75 and the
        // key at 0.25.
        canvas.scale(1f - iconScale, 1f - iconScale, bounds.centerX(), bounds.centerY());
        canvas.rotate(360.f * rotationProgress, bounds.centerX(), bounds.centerY());
        arrow.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.scale(iconScale, iconScale, bounds.centerX(), bounds.centerY());
        currentIcon.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return bounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return bounds.height();
    }

    @Override
    public void setAlpha(int i) {
        reserve.setAlpha(i);
        arrow.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        reserve.setColorFilter(colorFilter);
        arrow.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Keep
    public float getRotationProgress() {
        return rotationProgress;
    }

    @Keep
    public void setRotationProgress(float rotationProgress) {
        this.rotationProgress = rotationProgress;

        invalidateSelf();
    }

    @Keep
    public float getIconScale() {
        return iconScale;
    }

    @Keep
    public void setIconScale(float iconScale) {
        this.iconScale = iconScale;

        invalidateSelf();
    }

    public enum RentalState {
        PROGRESS, IDLE
    }

}
