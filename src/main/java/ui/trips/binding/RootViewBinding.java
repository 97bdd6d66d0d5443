/*
 * Wraps the root of the root_view layout as a plain View, with no child lookups. bind only checks
 * for null, and inflate builds the layout and hands its root to bind.
 */
package ui.trips.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import feature.trips.main.R;

public final class RootViewBinding implements ViewBinding {
    @NonNull
    private final View root;

    private RootViewBinding(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RootViewBinding bind(@NonNull View rootView) {
        // This check makes a null argument fail at once with the argument's name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No cast is made, so any View type is accepted as the root.
        return new RootViewBinding(rootView);
    }

    @NonNull
    public static RootViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflated with attach set to false; the view is added to parent below only on request, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.root_view, parent, false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
