/*
 * Wraps onAnimationEnd so only its first call reaches onOneTimeAnimationEnd; the flag is never
 * reset, so any later end, even after reuse, is ignored.
 */
package com.prironia.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class OneTimeAnimatorListener extends AnimatorListenerAdapter {

    private boolean endCalled = true;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (endCalled) {
            endCalled = false;
            onOneTimeAnimationEnd(animation);
        }
    }

    public abstract void onOneTimeAnimationEnd(Animator animation);
}
