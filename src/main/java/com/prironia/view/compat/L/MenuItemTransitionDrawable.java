/*
 * Cross-fades between two icons: the old one fades out at full size while the new one fades in and
 * grows from the centre. playTransition animates transitionProgress from 0 to 1. Its setter sets
 * both alphas and redraws, and draw scales the new icon by the same value. Both icons sit centred
 * at their intrinsic size, and a listener is told when the animation ends.
 */
package com.prironia.view.compat.L;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MenuItemTransitionDrawable extends Drawable {

    private static final String TRANSITION_PROGRESS_PROPERTY = "transitionProgress";
    private final Drawable oldIcon;
    private final Drawable newIcon;
    TransitionListener transitionListener;
    private float transitionProgress = 0;
    private Rect bounds = new Rect();
    private ObjectAnimator animator;

    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (transitionListener != null) {
                transitionListener.onTransitionFinihsed();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };


    public MenuItemTransitionDrawable(Drawable oldIcon, Drawable newIcon) {
        // mutate gives each icon its own state, so the alpha changes made during the transition do
        // not show up in other users of the same drawable.
        this.oldIcon = oldIcon.mutate();
        this.newIcon = newIcon.mutate();
    }

    public Drawable getOldIcon() {
        return oldIcon;
    }

    public Drawable getNewIcon() {
        return newIcon;
    }

    public void playTransition() {
        // Cancelling first makes a repeated call restart from 0 instead of running two animators
        // at once. A cancelled animator still reports onAnimationEnd, so the listener also hears
        // about the interrupted run.
        if (animator != null) {
            animator.cancel();
        }
        setTransitionProgress(0f);
        // Only the end value is given, so the animator reads the start value from
        // getTransitionProgress, which is 0 after the line above. Renaming that getter or setter
        // breaks this property lookup.
        animator = ObjectAnimator.ofFloat(this, TRANSITION_PROGRESS_PROPERTY, 1f);
        animator.addListener(animatorListener);
        animator.start();
    }

    public void setTransitionListener(TransitionListener transitionListener) {
        this.transitionListener = transitionListener;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        bounds = getBounds();
        // Each icon keeps its intrinsic size, centred on the bounds. For example, bounds 0,0,48,48
        // and a 24x24 icon give 12,12,36,36. Odd sizes lose a pixel to integer division.
        oldIcon.setBounds(
                bounds.centerX() - oldIcon.getIntrinsicWidth() / 2,
                bounds.centerY() - oldIcon.getIntrinsicHeight() / 2,
                bounds.centerX() + oldIcon.getIntrinsicWidth() / 2,
                bounds.centerY() + oldIcon.getIntrinsicHeight() / 2);
        newIcon.setBounds(
                bounds.centerX() - newIcon.getIntrinsicWidth() / 2,
                bounds.centerY() - newIcon.getIntrinsicHeight() / 2,
                bounds.centerX() + newIcon.getIntrinsicWidth() / 2,
                bounds.centerY() + newIcon.getIntrinsicHeight() / 2);
    }

    @Override
    public void setBounds(Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.max(oldIcon.getIntrinsicWidth(), newIcon.getIntrinsicWidth());
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.max(oldIcon.getIntrinsicHeight(), newIcon.getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        oldIcon.draw(canvas);

        canvas.save();
        // At progress 0 the new icon is scaled to nothing, and at 1 it is drawn full size,
        // pivoting on the centre of the bounds.
        canvas.scale(transitionProgress, transitionProgress, bounds.centerX(), bounds.centerY());

        newIcon.draw(canvas);

        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        //ignore
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        //ignore
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public float getTransitionProgress() {
        return transitionProgress;
    }

    public void setTransitionProgress(float transitionProgress) {
        this.transitionProgress = transitionProgress;
        // The alphas are complementary. For example, progress 0.5 gives 255 - 127.5 = 127.5,
        // truncated to 127 for both icons.
        oldIcon.setAlpha((int)(255 - 255 * transitionProgress));
        newIcon.setAlpha((int)(255 * transitionProgress));
        invalidateSelf();
    }

    public interface TransitionListener {
        void onTransitionFinihsed();
    }

}
