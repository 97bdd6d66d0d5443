/*
 * Plays a welcome sequence in a fragment's view. The rentalWelcome overlay is shown and its load
 * image's frame animation started. After 4000 ms the overlay fades out and slides up by 100, and
 * it is set GONE when that fade ends. As the fade starts, four info lines fade and slide in, each
 * 100 ms after the one before.
 */
package com.prironia.trip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.prironia.R;
import com.prironia.utils.view.ViewUtils;

public class RentalWelcomeAnimation {

    private final Fragment fragment;
    private final View view;

    /**
     * Each line starts 50 below its place and fully transparent, then decelerates into place over
     * ViewUtils.longAnimationTime.
     */
    private static void animateView(final View itemView, final int lineNumber) {
        itemView.setTranslationY(50);
        itemView.setAlpha(0f);
        itemView.animate()
            .setStartDelay(getDelayForLineNumber(lineNumber))
            .alpha(1f)
            .translationY(0)
            .setInterpolator(new DecelerateInterpolator())
            .setDuration(ViewUtils.longAnimationTime(itemView.getContext()))
            .start();
    }

    /**
     * The delay grows linearly, so infoLine3 waits 3 * 100 = 300 ms and infoLine4 waits 400 ms
     * after the fade begins.
     */
    private static long getDelayForLineNumber(int lineNumber) {
        return lineNumber * 100L;
    }

    public RentalWelcomeAnimation(Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void animate() {
        final View welcome = view.findViewById(R.id.rentalWelcome);
        welcome.setVisibility(View.VISIBLE);
        ((AnimationDrawable) ((ImageView) welcome.findViewById(R.id.load)).getDrawable()).start();
        welcome.animate()
            .setStartDelay(4000)
            .alpha(0f)
            .translationY(-100f)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The fade starts 4 seconds after animate(), and the fragment may have been
                    // removed by then. In that case the info lines are not animated, but the
                    // overlay still fades and is hidden.
                    if (fragment.isAdded()) {
                        animateInfoView();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    welcome.setVisibility(View.GONE);
                }
            }).start();
    }

    private void animateInfoView() {
        animateView(view.findViewById(R.id.infoLine1), 1);
        animateView(view.findViewById(R.id.infoLine2), 2);
        animateView(view.findViewById(R.id.infoLine3), 3);
        animateView(view.findViewById(R.id.infoLine4), 4);
    }
}
