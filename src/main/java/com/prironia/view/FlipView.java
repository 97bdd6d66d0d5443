/*
 * Cycles through a list of drawables with a card-flip effect around the Y axis, drawing the
 * current one centred at its intrinsic size. Two animator listeners chain each other. After a
 * delay the view turns 90 degrees, the frame advances and the next drawable is set, then it turns
 * another 90 degrees and the cycle repeats. setDrawables restarts the loop, and detaching or
 * having fewer than two drawables cancels it.
 */
package com.prironia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;

public class FlipView extends View {

    private static final long FLIP_START_DURATION_MILLIS = 500L;
    private static final long HALF_FLIP_DURATION_MILLIS = 500L;
    private static final TimeInterpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();

    private final ArrayList<Drawable> drawables = new ArrayList<>();

    private Drawable currentDrawable;
    /**
     * Index into drawables that wraps around: with three drawables it runs 0, 1, 2, 0.
     */
    private int currentFrame;

    private final AnimatorListenerAdapter rotateOutListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Swapping at the 90-degree, edge-on point hides the change. Rotation accumulates by
            // 180 degrees per frame.
            currentFrame = (currentFrame + 1) % drawables.size();
            setImageDrawable(drawables.get(currentFrame));
            rotateIn();
        }
    };

    private final AnimatorListenerAdapter rotateInListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            rotateOut();
        }
    };

    public FlipView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private void onDrawablesUpdated() {
        // Clearing the listener before cancel keeps the chained listeners from re-arming the loop.
        // With one drawable, currentDrawable is left unchanged.
        if (drawables.size() < 2) {
            animate().setListener(null).cancel();
            return;
        }

        startFlipAnimation();
    }

    private void rotateIn() {
        animate().rotationYBy(90f).setInterpolator(INTERPOLATOR).setStartDelay(0L).setDuration(HALF_FLIP_DURATION_MILLIS)
                .setListener(rotateInListener);
    }

    private void rotateOut() {
        // Each frame therefore lasts 1500 ms: a 500 ms pause, 500 ms turning out and 500 ms
        // turning back in.
        animate().rotationYBy(90f).setInterpolator(INTERPOLATOR).setStartDelay(FLIP_START_DURATION_MILLIS).setDuration(HALF_FLIP_DURATION_MILLIS)
                .setListener(rotateOutListener);
    }

    public void setDrawables(int... drawableRes) {
        final Resources res = getResources();
        drawables.clear();
        for (int id : drawableRes) {
            drawables.add(res.getDrawable(id));
        }
        onDrawablesUpdated();
    }

    private void setImageDrawable(Drawable drawable) {
        currentDrawable = drawable;
        invalidate();
    }

    private void startFlipAnimation() {
        currentFrame = 0;
        setImageDrawable(drawables.get(0));
        rotateOut();
    }

    @Override
    protected void onDetachedFromWindow() {
        animate().setListener(null).cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (currentDrawable == null) {
            return;
        }

        // Centres using integer halves: a width of 100 and an intrinsic width of 48 give left 26
        // and right 74.
        currentDrawable.setBounds(
                (getWidth() / 2) - (currentDrawable.getIntrinsicWidth() / 2), (getHeight() / 2) - (currentDrawable.getIntrinsicHeight() / 2),
                (getWidth() / 2) + (currentDrawable.getIntrinsicWidth() / 2), (getHeight() / 2) + (currentDrawable.getIntrinsicHeight() / 2));
        currentDrawable.draw(canvas);
    }
}
