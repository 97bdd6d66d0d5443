/*
 * Binds a CardView root to its single required OnboardingProgressHintView child. inflate builds
 * the layout, attaches it only when asked and passes the root to bind. bind throws
 * NullPointerException naming the id when the child is missing.
 */
package app.onboarding.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.reggie_onboarding.R;

import onboarding.hint.OnboardingProgressHintView;

public final class OnboardingHintCardBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final OnboardingProgressHintView progressHintView;

    private OnboardingHintCardBinding(@NonNull CardView root,
            @NonNull OnboardingProgressHintView progressHintView) {
        this.root = root;
        this.progressHintView = progressHintView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static OnboardingHintCardBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the card as the returned view; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingHintCardBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return, leaving id set for the error message below.
        missingId: {
            id = R.id.d;
            OnboardingProgressHintView progressHintView =
                    (OnboardingProgressHintView) ViewBindings.findChildViewById(rootView, id);
            if (progressHintView == null) {
                break missingId;
            }

            // The root must itself be a CardView or the cast fails.
            return new OnboardingHintCardBinding((CardView) rootView, progressHintView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
