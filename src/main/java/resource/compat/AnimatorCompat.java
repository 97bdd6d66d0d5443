package resource.compat;

import android.animation.ObjectAnimator;

import androidx.annotation.NonNull;

/**
 * Helper to access {@link ObjectAnimator} methods.
 */
public class AnimatorCompat {

    /**
     * Sets or clears the value of the the ObjectAnimator autoCancel parameter, which determines whether this animator
     * should be automatically canceled if any other previously running animators with the same property and target
     * object are started.
     *
     * @param animator   The ObjectAnimator whose autoCancel parameter will be set.
     * @param autoCancel The boolean value to set the autoCancel parameter to.
     */
    public static void setAutoCancel(@NonNull ObjectAnimator animator, boolean autoCancel) {
        // Calls ObjectAnimator.setAutoCancel directly; the flag takes effect when the animator is
        // started.
        animator.setAutoCancel(autoCancel);
    }
}
