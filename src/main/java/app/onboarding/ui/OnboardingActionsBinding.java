/*
 * Binds a LinearLayout root whose two required children are exposed as leftButton and rightButton.
 * inflate builds the layout, attaches it only when asked, and then calls bind. bind looks up each
 * child by id and throws NullPointerException naming the first id it cannot find.
 */
package app.onboarding.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.reggie_onboarding.R;

public final class OnboardingActionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final View leftButton;

    @NonNull
    public final View rightButton;

    private OnboardingActionsBinding(@NonNull LinearLayout root, @NonNull View leftButton,
            @NonNull View rightButton) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OnboardingActionsBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // bind needs; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingActionsBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id still holding the id that failed, and the lines after
        // it turn that id into the error message.
        missingId: {
            id = R.id.b;
            View leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.e;
            View rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so any other root type throws ClassCastException.
            return new OnboardingActionsBinding((LinearLayout) rootView, leftButton, rightButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
