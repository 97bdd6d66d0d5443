/*
 * Draws a rotating arrow behind an icon that is either a reserve icon or a cancel icon, all
 * centered on the arrow's intrinsic bounds. setState(ReservationState) picks the icon, with ACTIVE
 * giving cancel and the other states reserve. It also starts two ObjectAnimators on the
 * rotationProgress and iconScale properties. In PROGRESS the arrow spins without end and the icon
 * shrinks away; leaving PROGRESS unwinds the spin and restores the icon. The enabled view state
 * tints all three layers.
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
 * A {@link Drawable} that switches between a reserve icon, a cancel icon for an active reservation
 * and a rotating arrow for indicating that the reservation is in progress.
 *
 */
public class ReservationDrawable extends Drawable {

    private static final long SPIN_DURATION_MILLIS = 1200L;

    private static final String ROTATION_PROGRESS_PROPERTY = "rotationProgress";

    private static final String ICON_SCALE_PROPERTY = "iconScale";

    private final Drawable arrow;

    private final Drawable reserve;

    private final Drawable cancel;

    /**
     * The arrow's intrinsic size, reported as this drawable's size and used as the pivot.
     */
    private final Rect bounds;

    private final int primaryColor;

    private Drawable currentIcon;

    private float rotationProgress;

    /**
     * Scale of the current icon only; the arrow is always drawn at full size.
     */
    private float iconScale = 1.f;

    private ReservationState state;

    private ValueAnimator rotationAnimator;

    private ValueAnimator scaleAnimator;

    public ReservationDrawable(Context context) {
        reserve = ContextCompat.getDrawable(context, R.drawable.ic_reserve_hands).mutate();
        cancel = ContextCompat.getDrawable(context, R.drawable.ic_reservation_cancel).mutate();
        arrow = ContextCompat.getDrawable(context, R.drawable.ic_reserve).mutate();
        primaryColor = ContextCompat.getColor(context, R.color.blue);

        final int arrowOffset = context.getResources().getDimensionPixelSize(R.dimen.space_small);
        bounds = new Rect(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
        arrow.setBounds(makeBoundsRect(arrowOffset, arrow));

        reserve.setBounds(makeBoundsRect(arrowOffset, reserve));
        // Every layer is widened by arrowOffset on each side, so the layers overflow the intrinsic
        // bounds.
        cancel.setBounds(makeBoundsRect(arrowOffset, cancel));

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

        // Enabled uses blue and anything else uses white, applied with SRC_ATOP to every layer;
        // the method always reports a change.
        setColorFilter(stateFound ? primaryColor : Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    public final void setState(ReservationState state) {
        // Repeating the current state does nothing, so running animations are not restarted.
        if (this.state != state) {
            this.state = state;

            if (rotationAnimator != null) {
                rotationAnimator.cancel();
                scaleAnimator.cancel();
            }

            // Only ACTIVE shows cancel; PROGRESS keeps the reserve icon while it shrinks.
            switch (state) {
                case ACTIVE:
                    currentIcon = cancel;
                    break;
                default:
                    currentIcon = reserve;
            }

            if (state == ReservationState.PROGRESS) {
                // One full turn every 1200 ms, repeated without end; the icon shrinks to 0 from
                // wherever its scale currently is.
                rotationAnimator = ObjectAnimator.ofFloat(this, ROTATION_PROGRESS_PROPERTY, 0f, 1f);
                rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotationAnimator.setDuration(SPIN_DURATION_MILLIS);
                rotationAnimator.start();

                scaleAnimator = ObjectAnimator.ofFloat(this, ICON_SCALE_PROPERTY, 0f);
                scaleAnimator.start();
            } else {
                // Goes from the current angle back to 0 in a fixed 1200 ms; for example, if
                // stopped at 0.5 (180 degrees) it turns back half a turn.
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
        canvas.rotate(360.f * rotationProgress, bounds.centerX(), bounds.centerY());
        // The arrow is never scaled, unlike the icon, so it is drawn around the icon in every
        // state.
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
        cancel.setAlpha(i);
        arrow.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        reserve.setColorFilter(colorFilter);
        cancel.setColorFilter(colorFilter);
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

    public enum ReservationState {
        ACTIVE, PROGRESS, IDLE
    }
}
