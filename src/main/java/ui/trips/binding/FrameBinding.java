/*
 * Wraps the FrameLayout at the root of the frame layout in a typed binding. inflate builds the
 * view tree and hands its root to bind, which only checks and stores it.
 */
package ui.trips.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import feature.trips.main.R;

public final class FrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    private FrameBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        // This check makes a null argument fail right away with the argument's name in the
        // message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root view is not a FrameLayout.
        return new FrameBinding((FrameLayout) rootView);
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                       boolean attachToParent) {
        // Passing false lets parent supply layout parameters without attaching. Attaching happens
        // only on request below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
