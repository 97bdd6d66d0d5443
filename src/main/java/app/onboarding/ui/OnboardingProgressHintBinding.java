/*
 * Binds a LinearLayoutCompat root to a title TextView, a MultistepProgressBar and a subtitle
 * TextView. It implements BindingRoot and looks children up through BindingViews.findChildById.
 * inflate builds the layout, attaches it only when asked and passes the root to bind. bind checks
 * the children in a fixed order and throws NullPointerException naming the first id that is
 * missing.
 */
package app.onboarding.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import binding.BindingRoot;
import binding.BindingViews;

import feature.reggie_onboarding.FeatureResources;

import taltevex.MultistepProgressBar;

public final class OnboardingProgressHintBinding implements BindingRoot {
    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final MultistepProgressBar progressBar;

    @NonNull
    public final TextView subtitleView;

    private OnboardingProgressHintBinding(@NonNull LinearLayoutCompat root,
            @NonNull TextView titleView, @NonNull MultistepProgressBar progressBar,
            @NonNull TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static OnboardingProgressHintBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the root itself; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(FeatureResources.layout.c, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingProgressHintBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it runs, so a break always reports the child that failed:
        // title first, then progress bar, then subtitle.
        missingId: {
            id = FeatureResources.id.a;
            TextView titleView = (TextView) BindingViews.findChildById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = FeatureResources.id.c;
            // The cast fails with ClassCastException if this id holds a view of another type.
            MultistepProgressBar progressBar =
                    (MultistepProgressBar) BindingViews.findChildById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = FeatureResources.id.f;
            TextView subtitleView = (TextView) BindingViews.findChildById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Runs only when all three children were found; the root must be a LinearLayoutCompat
            // or the cast fails.
            return new OnboardingProgressHintBinding((LinearLayoutCompat) rootView, titleView,
                    progressBar, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
