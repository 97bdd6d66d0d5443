/*
 * Wraps ViewPropertyAnimator runs as Completables that slide a view up into place and back down
 * again. The static factories set up the animator, and call starts it when a subscriber arrives,
 * after attaching a one-time end listener that calls the subscriber.
 */
package com.prironia.rx.completable;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import com.prironia.listener.OneTimeAnimatorListener;
import com.prironia.utils.view.ViewUtils;

import rx.Completable;
import rx.CompletableSubscriber;

public class ViewAnimatorCompletable implements Completable.OnSubscribe {

    private final ViewPropertyAnimator animator;

    private static Completable create(ViewPropertyAnimator animator) {
        return Completable.a(new ViewAnimatorCompletable(animator));
    }

    public static Completable showRentalBreadcrumbView(View view,
            float alpha) {
        ViewPropertyAnimator animator = view.animate().translationY(0).alpha(alpha)
                .setDuration(ViewUtils.shortAnimationTime(view.getContext()))
                .setInterpolator(new DecelerateInterpolator());
        Completable completable;
        // An already visible view keeps its current state, and the result comes from
        // Completable.a() rather than from create.
        if (view.getVisibility() == View.VISIBLE) {
            completable = Completable.a();
        } else {
            // Places the view transparent and 300 pixels below its resting spot, so the run to
            // translationY 0 and the target alpha has a defined start.
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0.0f);
            view.setTranslationY(300);
            completable = create(animator);
        }
        return completable;
    }

    public static Completable hideRentalBreadcrumbView(View view) {
        // Slides the view 300 pixels down and fades it to alpha 0; the lambda passed to a sets it
        // INVISIBLE.
        return  create(view.animate().translationY(300).alpha(0f)
                .setDuration(ViewUtils.shortAnimationTime(view.getContext())))
                .a(() -> view.setVisibility(View.INVISIBLE));
    }

    private ViewAnimatorCompletable(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void call(CompletableSubscriber completableSubscriber) {
        // setListener replaces any earlier listener on this animator, so only this subscriber is
        // called back.
        animator.setListener(new OneTimeAnimatorListener() {
            @Override
            public void onOneTimeAnimationEnd(Animator animation) {
                completableSubscriber.a();
            }
        }).start();
    }
}
