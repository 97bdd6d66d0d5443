/*
 * Reveals or hides its children by animating a clip rectangle between a rectangle given in screen
 * coordinates and the view's full bounds. expand and collapse first cancel any running animator
 * and then schedule the start through AnimationHelper. Both use the animator from
 * createExpandAnimator; collapse plays it in reverse, with the children hidden during playback and
 * an end action run afterwards. draw clips to clipRect, and the update listener replaces clipRect
 * on every frame. The view also consumes all touch events.
 */
package com.prironia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.prironia.utils.animation.AnimationHelper;

import rx.functions.Action0;

public class ExpandableLayout extends FrameLayout {

    private static final int EXPAND_ANIM_TRANSLATION_Y = -200;
    private static final int EXPAND_ANIM_START_DELAY = 300;
    /**
     * Starts empty, so outside edit mode nothing is drawn until an animation sets this rectangle.
     */
    private Rect clipRect = new Rect();
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // end() jumps to the final value and fires the end listeners, so a pending collapse
            // still restores its children's visibility and runs its action before the view leaves
            // the window.
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (isInEditMode()) {
            super.draw(canvas);
        } else {
            canvas.save();
            canvas.clipRect(clipRect);
            super.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so touches never reach the views behind this
        // layout.
        return true;
    }

    public void expand(final Rect rect) {
        if (animator != null) {
            // A cancelled ValueAnimator also calls onAnimationEnd, so an interrupted collapse
            // still makes its children visible again and runs its action.
            animator.cancel();
        }
        AnimationHelper.schedule(this, () -> startEntryAnimator(rect)
        );
    }

    public void collapse(final Rect rect, final Action0 endAction) {
        if (animator != null) {
            animator.cancel();
        }
        AnimationHelper.schedule(this, () -> startExitAnimator(rect, endAction)
        );
    }

    private void startEntryAnimator(Rect rect) {
        // A null rect becomes a rect of the view's size at the origin; like any other argument, it
        // is then treated as screen coordinates by convertBound.
        if (rect == null) {
            rect = new Rect(0, 0, getWidth(), getHeight());
        }

        animator = createExpandAnimator(rect);

        animator.start();
    }

    private void startExitAnimator(final Rect rect, final Action0 action) {
        animator = createExpandAnimator(rect);
        // This replaces the decelerate interpolator set in createExpandAnimator. Because the
        // animator plays in reverse, the clip shrinks from the full bounds back to the start rect.
        animator.setInterpolator(new AccelerateInterpolator(2f));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // With every child invisible, only this layout's own drawing, such as its
                // background, shows inside the shrinking clip.
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    getChildAt(i).setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                int childCount = getChildCount();
                // Visibility is restored at the end so that the next expand shows the children
                // again.
                for (int i = 0; i < childCount; i++) {
                    getChildAt(i).setVisibility(VISIBLE);
                }
                if (action != null) {
                    action.call();
                }
                animation.removeListener(this);
            }
        });
        animator.reverse();
    }

    private ValueAnimator createExpandAnimator(Rect startBounds) {
        startBounds = convertBound(startBounds);
        // Setting the start rect here makes the first frame draw from it. The animator keeps this
        // Rect object as its start value, while the field itself is replaced on each update.
        clipRect.set(startBounds);
        Rect endBounds = new Rect(0, 0, getWidth(), getHeight());

        ValueAnimator animator = ValueAnimator
                .ofObject(new RevealEvaluator(), clipRect, endBounds
                );
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.setDuration(AnimationHelper.getDuration(getContext()));
        animator.addUpdateListener(
                animation -> {
                    // The evaluator returns the same tempRect every frame, so after the first
                    // update clipRect refers to that shared object, which is rewritten on each
                    // frame.
                    clipRect = (Rect) animation.getAnimatedValue();
                    invalidate();
                });

        return animator;
    }

    private Rect convertBound(Rect startBounds) {
        // Converts from screen to local coordinates by subtracting the view's screen position. For
        // a view at screen (0,200), the rect (100,300,200,400) becomes (100,100,200,200).
        int[] onScreen = new int[2];
        getLocationOnScreen(onScreen);
        return new Rect(
                startBounds.left - onScreen[0],
                startBounds.top - onScreen[1],
                startBounds.right - onScreen[0],
                startBounds.bottom - onScreen[1]);
    }

    private class RevealEvaluator implements TypeEvaluator {

        private final Rect tempRect = new Rect();

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolateRect(fraction, (Rect) startValue, (Rect) endValue);
        }

        /**
         * Interpolates each edge linearly, then shifts the rect right and down by the remaining
         * size difference scaled by fraction. For start (100,100,200,200), end (0,0,1000,800) and
         * fraction 0.5, the linear step gives (50,50,600,500), which is 550x450; the shifts are
         * 225 and 175, giving (275,225,825,675). At fraction 0 the result is the start rect and at
         * fraction 1 it is the end rect.
         */
        public Rect interpolateRect(float fraction, Rect start, Rect end) {
            tempRect.left = (int) (start.left - (start.left - end.left) * fraction);
            tempRect.top = (int) (start.top - (start.top - end.top) * fraction);
            tempRect.right = (int) (start.right - (start.right - end.right) * fraction);
            tempRect.bottom = (int) (start.bottom - (start.bottom - end.bottom) * fraction);

            float widthDiffFraction = Math.abs((end.width() - tempRect.width()) * fraction);
            float heightDiffFraction = Math.abs((end.height() - tempRect.height()) * fraction);

            tempRect.left += widthDiffFraction;
            tempRect.right += widthDiffFraction;
            tempRect.top += heightDiffFraction;
            tempRect.bottom += heightDiffFraction;
            return tempRect;
        }
    }
}
