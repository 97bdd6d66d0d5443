/*
 * Shows a fingerprint icon that reacts to authentication outcomes. error() switches to the red
 * icon and plays a horizontal wiggle. resetError() restores the normal icon without animation.
 * success() plays an icon-replace animation set, swapping the drawable when the set's first child
 * animation ends and calling the caller's callback when the whole set ends. Both drawables are
 * loaded once in the constructor and reused.
 */
package com.prironia.trip.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.prironia.R;

import rx.functions.Action0;

public class FingerprintImageView extends AppCompatImageView {

    /**
     * Loaded once and reused, so repeated error and success calls only swap references.
     */
    private final Drawable successDrawable;
    private final Drawable errorDrawable;

    @SuppressWarnings("UnusedDeclaration")
    public FingerprintImageView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("UnusedDeclaration")
    public FingerprintImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("UnusedDeclaration")
    public FingerprintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        successDrawable = ContextCompat.getDrawable(context, R.drawable.ic_fingerprint);
        errorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_fingerprint_red);

        // Starts with the normal icon, and successDrawable is the same resource, so resetError()
        // returns to this look.
        setImageResource(R.drawable.ic_fingerprint);
    }

    private void playIconReplaceAnimation(final Action0 onFirstAnimationEnd, final Action0 onSetAnimationEnd) {
        // The icon_replace resource must be an AnimatorSet with at least one child, or the cast or
        // get(0) fails.
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.icon_replace);
        animatorSet.getChildAnimations().get(0).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onFirstAnimationEnd.call();
            }
        });

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                onSetAnimationEnd.call();
            }
        });
        // Targeting the set applies this view to every child animation.
        animatorSet.setTarget(this);
        animatorSet.start();
    }

    public void error() {
        setImageDrawable(errorDrawable);

        Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.wiggle_horizontal);
        animator.setTarget(this);
        animator.start();
    }

    public void resetError() {
        setImageDrawable(successDrawable);
    }

    public void success(Action0 callback) {
        playIconReplaceAnimation(() -> setImageDrawable(successDrawable), callback);
    }

}
